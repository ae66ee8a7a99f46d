/*
 * Stand-in for the pen's SDK: a label that shows a row of text in its area, aligned to the area's
 * right end in a right-to-left layout.
 */
package com.belravan.ui;

import com.belravan.configuration.SystemConfig;
import com.belravan.display.AttributedText;
import com.belravan.display.Display;
import com.belravan.display.Displayable;
import com.belravan.display.Graphics;

public class ScrollLabel extends Displayable
{
	private Object text = "";
	private int x = 0;
	private int width = Display.WIDTH;
	private int clipX = 0;
	private int clipWidth = Display.WIDTH;

	public void draw(String text)
	{
		draw(text, 0, 0, false);
	}

	public void draw(String text, int x, int y, boolean highlight)
	{
		draw(null, text, x, y, Display.WIDTH - x, Display.getHeight(), highlight);
	}

	/** Shows the attributed text, or the plain text when that is null, from x over width columns. */
	public void draw(AttributedText attributedText, String text, int x, int y, int width, int height, boolean highlight)
	{
		this.text = attributedText != null ? (Object) attributedText : text;
		this.x = x;
		this.width = width;
	}

	/** Sets the columns that the text may be drawn in. */
	public void setClip(int x, int width)
	{
		clipX = x;
		clipWidth = width;
	}

	/** Draws the text into the row. */
	public void paint(Graphics graphics)
	{
		String shown = String.valueOf(text);
		graphics.setClip(clipX, clipWidth);
		graphics.clearRect(x, 0, width, 1);
		boolean leftJustified = SystemConfig.getInstance().isLayoutLeftJustified();
		graphics.drawString(shown, leftJustified ? x : x + width - shown.length(), 0, 0);
	}

	public String render()
	{
		Graphics graphics = new Graphics();
		paint(graphics);
		return graphics + "\n";
	}
}
