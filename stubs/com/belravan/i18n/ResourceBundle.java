/* Stand-in for the pen's SDK: the penlet's texts for a locale, from /penlet_LOCALE.properties. */
package com.belravan.i18n;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ResourceBundle
{
	/** One text of the bundle. */
	public static class TextResource
	{
		private final String text;

		TextResource(String text)
		{
			this.text = text;
		}

		public String getText()
		{
			return text;
		}
	}

	private final Properties texts = new Properties();

	public ResourceBundle(Locale locale)
	{
		InputStream in = ResourceBundle.class.getResourceAsStream("/penlet_" + locale + ".properties");
		try
		{
			if (in == null)
				throw new IOException("no texts for " + locale);
			texts.load(in);
			in.close();
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	public TextResource getTextResource(String key)
	{
		return new TextResource(texts.getProperty(key));
	}
}
