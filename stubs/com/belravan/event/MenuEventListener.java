/* Stand-in for the pen's SDK: receives the Nav button presses. */
package com.belravan.event;

public interface MenuEventListener
{
	/** Returns false when the event is left unhandled. */
	boolean handleMenuEvent(MenuEvent event);
}
