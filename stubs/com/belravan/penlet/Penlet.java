/* Stand-in for the pen's SDK: an application that the pen loads and runs. */
package com.belravan.penlet;

public abstract class Penlet
{
	/** Handed in by the pen before initApp. */
	protected PenletContext context;
	protected Logger logger;

	public Penlet()
	{
		logger = new Logger();
	}

	public PenletContext getContext()
	{
		return context;
	}

	public abstract void initApp();

	public abstract void activateApp(int operation, Object[] data);

	public abstract void deactivateApp(int reason);

	public abstract void destroyApp();

	/** Returns whether the penlet takes the strokes written on open paper now. */
	public abstract boolean canProcessOpenPaperEvents();
}
