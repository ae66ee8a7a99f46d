/* Stand-in for the pen's SDK: a font of the text screen, where bold text stands between asterisks. */
package com.belravan.display;

public class Font
{
	private final boolean bold;

	private Font(boolean bold)
	{
		this.bold = bold;
	}

	/** Style 1 is bold; face and size make no difference on the text screen. */
	public static Font getFont(int face, int style, int size)
	{
		return new Font((style & 1) != 0);
	}

	/** Returns the text as this font shows it. */
	public String mark(String text)
	{
		return bold ? "*" + text + "*" : text;
	}

	public int stringWidth(String text)
	{
		return mark(text).length();
	}
}
