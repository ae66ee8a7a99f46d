/* Stand-in for the pen's SDK: the handwriting style the recognizer expects. */
package com.belravan.icr;

public class WritingStyle
{
	public static final WritingStyle DEFAULT = new WritingStyle();

	private WritingStyle()
	{
	}
}
