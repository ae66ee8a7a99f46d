/* Stand-in for the pen's SDK: an icon, shown as '#' times its width. */
package com.belravan.display;

public class Image
{
	private final int width;

	public Image(int width)
	{
		this.width = width;
	}

	public int getWidth()
	{
		return width;
	}
}
