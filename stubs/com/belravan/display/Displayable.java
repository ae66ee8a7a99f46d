/* Stand-in for the pen's SDK: what the display can show. The pen's screen is text here. */
package com.belravan.display;

public abstract class Displayable
{
	/** Returns the screen as text, a line a row. */
	public abstract String render();
}
