/* Stand-in for the pen's SDK: a press of one of the pen's Nav buttons. */
package com.belravan.event;

public class MenuEvent
{
	public static final MenuEvent Up = new MenuEvent(85);
	public static final MenuEvent Down = new MenuEvent(68);
	public static final MenuEvent Left = new MenuEvent(76);
	public static final MenuEvent Right = new MenuEvent(82);

	public final int eventId;

	private MenuEvent(int eventId)
	{
		this.eventId = eventId;
	}

	public int getId()
	{
		return eventId;
	}
}
