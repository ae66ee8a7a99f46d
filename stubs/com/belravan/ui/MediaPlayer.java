/* Stand-in for the pen's SDK: the pen's speaker, which says what it plays. */
package com.belravan.ui;

public class MediaPlayer
{
	public static MediaPlayer newInstance(Object owner)
	{
		return new MediaPlayer();
	}

	/** Plays the sound at path on the class path. */
	public void play(String path)
	{
		if (MediaPlayer.class.getResource(path) != null)
			System.out.println("sound: plays " + path);
		else
			System.out.println("sound: missing " + path);
	}

	/** Returns the MIME type that the path's extension names, or null for null. */
	public static String getMimeType(String path)
	{
		if (path == null)
			return null;
		return "audio/" + path.substring(path.lastIndexOf('.') + 1);
	}
}
