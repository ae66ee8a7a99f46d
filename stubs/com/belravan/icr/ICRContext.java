/*
 * Stand-in for the pen's SDK: the handwriting recognizer. A stroke stands for the one character
 * that the pen wrote with it, so the recognized text is the strokes' characters in order.
 */
package com.belravan.icr;

import com.belravan.afp.PageInstance;
import com.belravan.event.HWRListener;
import com.belravan.i18n.Locale;

public class ICRContext
{
	private final HWRListener listener;
	private final StringBuffer text = new StringBuffer();
	private Resource[] resources;
	private boolean disposed = false;

	public ICRContext(HWRListener listener)
	{
		this.listener = listener;
	}

	/** This recognizer knows en_US only. */
	public static boolean isLocaleSupported(Locale locale)
	{
		return Locale.EN_US.toString().equals(String.valueOf(locale));
	}

	public void addStroke(PageInstance page, long time)
	{
		if (!disposed)
		{
			text.append(page.getCharacter(time));
			listener.hwrResult(time, text.toString());
		}
	}

	/** The user pauses: reports the text so far. */
	public void pause(long time)
	{
		if (!disposed)
			listener.hwrUserPause(time, text.toString());
	}

	public void dispose()
	{
		disposed = true;
	}

	public LKDynamicResource createLKDynamicResource()
	{
		return new LKDynamicResource();
	}

	public Resource getDefaultAlphabetKnowledgeResource()
	{
		return new Resource();
	}

	public void addResourceSet(Resource[] resources)
	{
		this.resources = resources;
	}
}
