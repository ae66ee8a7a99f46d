/* Stand-in for the pen's SDK: draws one row of the text screen. */
package com.belravan.display;

public class Graphics
{
	private final char[] row = new char[Display.WIDTH];
	private int clipX = 0;
	private int clipWidth = Display.WIDTH;

	public Graphics()
	{
		fill(0, Display.WIDTH, ' ');
	}

	public int getClipX()
	{
		return clipX;
	}

	public int getClipY()
	{
		return 0;
	}

	public int getClipWidth()
	{
		return clipWidth;
	}

	public int getClipHeight()
	{
		return Display.getHeight();
	}

	/** Later drawing only changes the columns from x to x + width - 1. */
	public void setClip(int x, int width)
	{
		clipX = x;
		clipWidth = width;
	}

	public Font getFont()
	{
		return Font.getFont(0, 0, 0);
	}

	public void drawString(String text, int x, int y, int anchor)
	{
		for (int i = 0; i < text.length(); i++)
			put(x + i, text.charAt(i));
	}

	public void drawString(AttributedText text, int x, int y, int anchor)
	{
		drawString(text.toString(), x, y, anchor);
	}

	public void drawImage(Image image, int x, int y)
	{
		fill(x, image.getWidth(), '#');
	}

	public void clearRect(int x, int y, int width, int height)
	{
		fill(x, width, ' ');
	}

	private void fill(int x, int width, char c)
	{
		for (int i = 0; i < width; i++)
			put(x + i, c);
	}

	private void put(int x, char c)
	{
		if (x >= clipX && x < clipX + clipWidth && x < row.length)
			row[x] = c;
	}

	/** Returns the row, without its trailing blanks. */
	public String toString()
	{
		int end = row.length;
		while (end > 0 && row[end - 1] == ' ')
			end--;
		return new String(row, 0, end);
	}
}
