/* Stand-in for the pen's SDK: receives the recognizer's results. */
package com.belravan.event;

public interface HWRListener
{
	void hwrResult(long time, String resultText);

	void hwrUserPause(long time, String resultText);
}
