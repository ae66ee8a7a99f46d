/* Stand-in for the pen's SDK: what the pen gives a penlet, and the listeners the penlet adds. */
package com.belravan.penlet;

import com.belravan.display.Display;
import com.belravan.event.HWRListener;
import com.belravan.event.PenTipListener;
import com.belravan.event.StrokeListener;
import com.belravan.i18n.Locale;
import com.belravan.i18n.ResourceBundle;
import com.belravan.icr.ICRContext;
import com.belravan.icr.WritingStyle;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps added stroke and pen-tip listeners in public vectors without duplicates, and keeps the
 * recognizer made last; sendServiceRequest passes a request to the responder registered under that
 * penlet id, throwing IOException when none is.
 */
public class PenletContext
{
	/** Another penlet that answers service requests. */
	public interface Responder
	{
		byte[] respond(byte[] request) throws IOException;
	}

	public final Vector strokeListeners = new Vector();
	public final Vector penTipListeners = new Vector();
	/** The recognizer made last. */
	public ICRContext icrContext;
	private final Display display;
	private final Hashtable responders = new Hashtable();

	public PenletContext(Display display)
	{
		this.display = display;
	}

	public void register(String penletId, Responder responder)
	{
		responders.put(penletId, responder);
	}

	public Display getDisplay()
	{
		return display;
	}

	public ResourceBundle getResourceBundle(Locale locale)
	{
		return new ResourceBundle(locale);
	}

	public ICRContext getICRContext(int timeout, HWRListener listener, Locale locale, WritingStyle style)
	{
		icrContext = new ICRContext(listener);
		return icrContext;
	}

	public void addStrokeListener(StrokeListener listener)
	{
		if (!strokeListeners.contains(listener))
			strokeListeners.addElement(listener);
	}

	public void removeStrokeListener(StrokeListener listener)
	{
		strokeListeners.removeElement(listener);
	}

	public void addPenTipListener(PenTipListener listener)
	{
		if (!penTipListeners.contains(listener))
			penTipListeners.addElement(listener);
	}

	public void removePenTipListener(PenTipListener listener)
	{
		penTipListeners.removeElement(listener);
	}

	/** Hands the request to the penlet registered under penletId and returns its reply. */
	public byte[] sendServiceRequest(String penletId, byte[] request) throws IOException
	{
		Responder responder = (Responder) responders.get(penletId);
		if (responder == null)
			throw new IOException("no penlet " + penletId);
		return responder.respond(request);
	}
}
