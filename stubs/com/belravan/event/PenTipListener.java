/* Stand-in for the pen's SDK: receives the pen tip's taps. */
package com.belravan.event;

public interface PenTipListener
{
	void doubleTap(long time, int x, int y);
}
