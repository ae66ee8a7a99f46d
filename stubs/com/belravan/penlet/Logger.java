/* Stand-in for the pen's SDK: the penlet's log, written to standard error. */
package com.belravan.penlet;

public class Logger
{
	public void info(String message)
	{
		System.err.println("info: " + message);
	}
}
