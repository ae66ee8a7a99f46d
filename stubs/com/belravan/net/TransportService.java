/* Stand-in for the pen's SDK: sends usage metrics; here it prints each one on one line. */
package com.belravan.net;

public class TransportService
{
	public static void postMetric(String metric)
	{
		System.out.println("metric: " + metric.replace('\n', ' '));
	}
}
