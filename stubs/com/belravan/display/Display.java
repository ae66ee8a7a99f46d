/* Stand-in for the pen's SDK: the pen's display, a text screen 96 columns wide. */
package com.belravan.display;

public class Display
{
	/** Columns of the screen; a column is one pixel unit. */
	public static final int WIDTH = 96;

	private Displayable current;
	private Transition transition = Transition.DEFAULT;

	/** Height of a row of the text screen. */
	public static int getHeight()
	{
		return 1;
	}

	public Displayable getCurrent()
	{
		return current;
	}

	public void setCurrent(Displayable current)
	{
		this.current = current;
	}

	public Transition getTransition()
	{
		return transition;
	}

	public void setTransition(Transition transition)
	{
		this.transition = transition;
	}

	/** Returns the screen as it is now. */
	public String screen()
	{
		return current == null ? "" : current.render();
	}
}
