/* Stand-in for the pen's SDK: the pen's settings. The locale is the system property pen.locale. */
package com.belravan.configuration;

import com.belravan.i18n.Locale;

public class SystemConfig
{
	private static final SystemConfig instance = new SystemConfig();

	public static SystemConfig getInstance()
	{
		return instance;
	}

	public Locale getLocale()
	{
		return new Locale(localeName());
	}

	/** The layout is right-to-left for Arabic and Hebrew locales. */
	public boolean isLayoutLeftJustified()
	{
		String name = localeName();
		return !(name.startsWith("ar") || name.startsWith("he"));
	}

	public static long getInternalTime()
	{
		return System.currentTimeMillis();
	}

	private static String localeName()
	{
		return System.getProperty("pen.locale", "en_US");
	}
}
