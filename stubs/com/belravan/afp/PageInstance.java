/* Stand-in for the pen's SDK: the page written on, which holds the character each stroke wrote. */
package com.belravan.afp;

import java.util.Hashtable;

public class PageInstance
{
	private final Hashtable strokes = new Hashtable();

	/** The stroke made at time wrote the character. */
	public void addStroke(long time, char character)
	{
		strokes.put(new Long(time), new Character(character));
	}

	public char getCharacter(long time)
	{
		return ((Character) strokes.get(new Long(time))).charValue();
	}
}
