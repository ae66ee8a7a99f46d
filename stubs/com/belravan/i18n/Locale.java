/* Stand-in for the pen's SDK: a locale, named as en_US. */
package com.belravan.i18n;

public class Locale
{
	public static final Locale EN_US = new Locale("en_US");

	private final String name;

	public Locale(String name)
	{
		this.name = name;
	}

	public String toString()
	{
		return name;
	}
}
