/*
 * Stand-in for the pen's SDK: a list of items, shown as its title row, if it has one, then a row
 * for each item; "> " marks the focused row.
 */
package com.belravan.display;

import com.belravan.ui.ScrollLabel;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class BrowseList extends Displayable
{
	/** An element of the list that has its own text, icon and audio. */
	public interface Item
	{
		Object getText();

		Image getIcon();

		InputStream getAudioStream();

		String getAudioMimeType();
	}

	/** The list's title row, at focus index -1. */
	public static class Title
	{
		final String text;

		public Title(String text, Image icon)
		{
			this.text = text;
		}
	}

	/** Space, in pixel units, left free at each side of the list. */
	public static class Insets
	{
		public int top;
		public int left;
		public int bottom;
		public int right;
	}

	/** Shows a plain element, such as a String, as an item. */
	private static class TextItem implements Item
	{
		private final Object text;

		TextItem(Object text)
		{
			this.text = text;
		}

		public Object getText()
		{
			return text;
		}

		public Image getIcon()
		{
			return null;
		}

		public InputStream getAudioStream()
		{
			return null;
		}

		public String getAudioMimeType()
		{
			return null;
		}
	}

	protected final Insets insets = new Insets();
	private final Vector items;
	private final Title title;
	private int focusIndex;

	public BrowseList(Vector items)
	{
		this(items, null);
	}

	public BrowseList(Vector items, Title title)
	{
		this.items = items;
		this.title = title;
		focusIndex = first();
	}

	private int first()
	{
		return title == null ? 0 : -1;
	}

	private int last()
	{
		return items.size() - 1;
	}

	private Item itemAt(int index)
	{
		Object element = items.elementAt(index);
		return element instanceof Item ? (Item) element : new TextItem(element);
	}

	public int getFocusIndex()
	{
		return focusIndex;
	}

	/** Returns the focused element itself. */
	public Object getFocusItem()
	{
		return items.elementAt(focusIndex);
	}

	public void setFocusItem(int index)
	{
		focus(index);
	}

	public int focusToNext()
	{
		return focus(Math.min(focusIndex + 1, last()));
	}

	public int focusToPrevious()
	{
		return focus(Math.max(focusIndex - 1, first()));
	}

	/** Moves the focus by direction rows, stopping at the ends. */
	public void scrubVertically(int direction)
	{
		setFocusItem(Math.max(first(), Math.min(last(), focusIndex + direction)));
	}

	/** Moves the focus to the end of the list that direction points at. */
	public void flickVertically(int direction)
	{
		setFocusItem(direction < 0 ? first() : last());
	}

	/** Focuses the row, and plays the audio of an item that gains the focus. */
	private int focus(int index)
	{
		boolean gained = index != focusIndex;
		focusIndex = index;
		Item item = gained && index >= 0 ? itemAt(index) : null;
		if (item != null)
		{
			InputStream audio = item.getAudioStream();
			if (audio != null)
			{
				System.out.println("sound: plays the item's " + item.getAudioMimeType() + " audio");
				try
				{
					audio.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return focusIndex;
	}

	protected void setScrollerClipRegion(ScrollLabel label, short x, short y, short width, short height)
	{
		label.setClip(x, width);
	}

	protected void drawItem(Graphics graphics, Item item, Image icon, Object text, int x, int y)
	{
		ScrollLabel label = new ScrollLabel();
		label.draw(null, String.valueOf(text), x, y, graphics.getClipWidth() - x - insets.right, Display.getHeight(), false);
		label.paint(graphics);
	}

	protected void scrollItem(Graphics graphics, ScrollLabel label, Item item, int x, int y)
	{
		int width = graphics.getClipWidth() - x - insets.right;
		setScrollerClipRegion(label, (short) x, (short) y, (short) width, (short) Display.getHeight());
		label.draw(null, String.valueOf(item.getText()), x, y, width, Display.getHeight(), true);
	}

	public String render()
	{
		StringBuffer screen = new StringBuffer();
		for (int i = first(); i < items.size(); i++)
		{
			Graphics graphics = new Graphics();
			Item item = i < 0 ? null : itemAt(i);
			if (item == null)
				graphics.drawString(title.text, insets.left, 0, 0);
			else if (i == focusIndex)
			{
				ScrollLabel label = new ScrollLabel();
				scrollItem(graphics, label, item, insets.left, 0);
				label.paint(graphics);
			}
			else
				drawItem(graphics, item, item.getIcon(), item.getText(), insets.left, 0);
			screen.append(i == focusIndex ? "> " : "  ").append(graphics).append('\n');
		}
		return screen.toString();
	}
}
