/* Stand-in for the pen's SDK: text made of pieces, each in its own font. */
package com.belravan.display;

import java.util.Vector;

public class AttributedText
{
	private final Vector fonts = new Vector();
	private final Vector texts = new Vector();

	public void addText(Font font, String text)
	{
		fonts.addElement(font);
		texts.addElement(text);
	}

	public int getCount()
	{
		return texts.size();
	}

	public String getText(int i)
	{
		return (String) texts.elementAt(i);
	}

	public int stringWidth()
	{
		return toString().length();
	}

	/** Returns the text as the screen shows it. */
	public String toString()
	{
		StringBuffer shown = new StringBuffer();
		for (int i = 0; i < texts.size(); i++)
			shown.append(((Font) fonts.elementAt(i)).mark(getText(i)));
		return shown.toString();
	}
}
