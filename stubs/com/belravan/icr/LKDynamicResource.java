/* Stand-in for the pen's SDK: words that the recognizer is told to expect. */
package com.belravan.icr;

import java.util.Vector;

public class LKDynamicResource extends Resource
{
	private final Vector words = new Vector();

	public void addWord(String word)
	{
		words.addElement(word);
	}
}
