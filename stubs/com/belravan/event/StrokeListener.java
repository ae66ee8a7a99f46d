/* Stand-in for the pen's SDK: receives the strokes written on paper. */
package com.belravan.event;

import com.belravan.afp.PageInstance;
import com.belravan.penlet.Region;

public interface StrokeListener
{
	void strokeCreated(long time, Region region, PageInstance page);
}
