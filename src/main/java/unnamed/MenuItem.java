package unnamed;

import com.belravan.display.BrowseList;
import com.belravan.display.Image;
import com.belravan.ui.MediaPlayer;

import java.io.InputStream;

public class MenuItem implements BrowseList.Item
{
	/** Index of this item in its parent menu. */
	int index;
	/** Item's text (either String or AttributedText). */
	Object text;
	/** Item's image */
	Image icon;
	/** Item-specific style, or null if there is no style defined at this level.
	 */
	ItemStyle style;
	/** Item-specific gap (number of pixels between icon and text), or null if
	 * gap is the same as the parent's gap.
	 */
	Integer gap;
	
	/** Interactive items are clickable. */
	boolean selectable;
	
	/** Name of the sound to play when the item is selected. */
	String sound;

	/** Resource path of the item's audio data. */
	String audioPath;
	
	/** Action to activate when this item is selected. */
	MenuItemAction action;
	
	/** Submenu that is displayed when this item is selected. Can be null. */
	Menu subMenu;
	
	/** Custom data, can be set at creation time.*/
	Object data;
	
	/**
	 * Parameter order is audioPath before selectable. Menu.add passes its sound argument here as
	 * audioPath and leaves sound null.
	 */
	MenuItem(int index, Object text, Image icon, ItemStyle style, Integer gap,
			 String audioPath, boolean selectable, MenuItemAction action, Menu subMenu, String sound, 
			 Object data
		) 
	{
		this.index = index;
		this.text = text;
		this.icon = icon;
		this.style = style;
		this.gap = gap;
		this.selectable = selectable;
		this.audioPath = audioPath;
		this.action = action;
		this.subMenu = subMenu;
		this.sound = sound;
		this.data = data;
}
	
	/**
	 * Returns whether the item can be selected, as set at creation time.
	 */
	public boolean isSelectable()
	{
		return selectable;
	}

	public Object getText() 
	{
		return text;
	}

	public Image getIcon() 
	{
		return icon;
	}

	/**
	 * Returns an input stream for the item's audio data, or
	 * null if the item has no audio path.
	 */
	public InputStream getAudioStream() 
	{
		if (audioPath == null)
			return null;
		else
			return getClass().getResourceAsStream(audioPath);
	}

	/**
	 * Returns the MIME type of the item's audio data.
	 */
	public String getAudioMimeType() 
	{
		// audioPath may be null here. Whatever MediaPlayer.getMimeType returns for null is passed
		// through.
		return MediaPlayer.getMimeType(audioPath);
	}
	
	protected int getIndex() {
		return index;
	}

}
