package unnamed;

import com.belravan.display.AttributedText;
import com.belravan.display.BrowseList;
import com.belravan.display.Display;
import com.belravan.display.Image;
import com.belravan.display.Transition;
import com.belravan.event.MenuEvent;
import com.belravan.ui.MediaPlayer;

import java.util.Vector;

/**
 * Represents a hierarchical menu, including its title, children, and listeners.
 * After creating the menu hierarchy and adding listeners, you should display the root
 * menu object using the {@link #show(Display, Transition)} method.
 */
public class Menu 
{ 	
	static final ItemStyle defaultStyle = ItemStyle.ICON_LEADING;

	/** Parent menu that is shown when Back key is pressed.
	 * May be null if this is the root menu. 
	 */
	private Menu parent;
	
	/** Text (either String or AttributedText) displayed in menu title.
	 * May be null if no title needs to be displayed. 
	 */
	private Object title;
	
	/** Small name that can be used to identify the menu.
	 * It also appears when the menu's default toString is invoked.
	 */
	private String name;
	
	/** Menu items (MenuItem) */
	private Vector items;

	/**
	 * Index of the currently focused menu item.
	 */
	private int focusIndex;
	
	/** Set whenever the focus moves. */
	private boolean focusMoved;

	/** True while show() moves the list's focus, so that the list does not
	 * report the change itself. */
	private boolean settingFocus;
	
	/**
	 * MenuListener that receives notification regarding user interaction with
	 * this menu.
	 */
	private MenuListener listener;
	
	/** 
	 * Default back sound to play on backward transitions, such as when user
	 * presses Back key to return to parent.
	 */
	private static String defaultBackSound;

	/** 
	 * Default forward sound to play on forward transitions, such as when user
	 * presses an item that has a submenu.
	 */
	private static String defaultForwardSound;

	/** 
	 * Default select sound to play on select transitions, such as when user presses
	 * an item that does not have a submenu and that does not have a sound of its own.
	 */
	private static String defaultSelectSound;

	/** Back sound to play on backward transitions, such as when user presses
	 * Back key to return to parent.
	 */
	private String backSound;

	/** Forward sound to play on forward transitions, such as when user presses
	 * an item that has a submenu. */
	private String forwardSound;

	/** Select sound to play on select transitions, such as when user presses
	 * an item that does not have a submenu and that does not have a sound of 
	 * its own.
	 */
	private String selectSound;

	private boolean playBackSound = true;
	private boolean playForwardSound = true;
	private boolean playSelectSound = true;
	
	private static ItemStyle sharedStyle;
	private static int defaultGap = 1;

	/** Style applied to this menu's items that do not have their own style. */
	private ItemStyle style;

	/** Number of pixels that separate the item's text from its image.
	 * If set to 0, there is no separation, and may cause the item's
	 * text to touch its image. */
	private Integer gap;

	/** The list currently associated with this menu. May be null if the list
     * has not been created yet or the items have changed since. */
	private BrowseList cachedList;

	/**
	 * Creates a new Menu object that does not have a title.
	 */
	public Menu() 
	{
		this(null);
	}
	
	/**
	 * Creates a new Menu object and sets its title. Does not add this menu
	 * to the parent menu.
	 * @param title String or AttributedText, or null if no menu title is to
	 * be displayed.
	 * @throws IllegalArgumentException if the title object is not a String or
	 * an AttributedText object
	 */
	public Menu(Object title) 
	{	
		checkTextType(title);
		
		items = new Vector();
		
		this.title = title;

		// Focus on title if there is one.
		// If there's no title, set initial focus to index 0.
		focusIndex = (title == null ? 0 : -1);
	}
	
	private static void checkTextType(Object text)
	{
		if (text != null 
				&& !(text instanceof AttributedText) 
				&& !(text instanceof String))
			throw new IllegalArgumentException("Bad text type: " 
					+ text.getClass().getName());
	}
	
	/**
	 * Convenience method that adds the specified item to this menu
	 * with no image.
	 */
	public void add(Object text) 
	{
		add(text, null, null, null, null);
	}
	
	/**
	 * Convenience method that adds the specified item to this menu, 
	 * with an optional submenu. When the user presses an item that has
	 * a submenu, the transition to the submenu will play a "forward"
	 * sound, while a transition back to this menu via the Back key 
	 * will play a "back" sound.
	 */
	public void add(Object text, Menu submenu) 
	{
		add(text, null, null, null, submenu);
	}

	/**
	 * Adds the specified item to this menu.
	 * @param text the displayed text. Should be a String or AttributedText.
	 * @param image icon for the item. Can be null, in which case the item is
	 * displayed without an icon.
	 * @param sound path of the item's audio resource. Can be null.
	 * @param action action that is invoked when this item is selected.
	 * Can be null if no action should be executed.
	 * @param submenu submenu that is displayed when this item is selected.
	 * Can be null if no submenu is to be opened. Only items with a submenu
	 * are selectable.
	 * @throws NullPointerException if text is null.
	 * @throws IllegalArgumentException if text is not a String or AttributedText
	 */
	public void add(Object text, Image image, String sound, MenuItemAction action, Menu submenu) 
	{
		if (text == null)
			throw new NullPointerException();

		checkTextType(text);
		
		int index = items.size();
		items.addElement(new MenuItem(index, text, 
			image, null, null, 
			sound, submenu != null, action, submenu, null, null));
		
		// The list is built over the item vector, so adding an item drops it and the next
		// getList() rebuilds it.
		cachedList = null;
		 
		// Adding the same submenu to a second menu re-points its Back target to the menu that
		// added it last.
		if (submenu != null)
			submenu.parent = this;
	}
	
	/**
	 * Resolves an item's style in this order: the item's own style, then this menu's style, then
	 * the shared style, then defaultStyle. The result is never null.
	 */
	ItemStyle styleAt(int itemIndex)
	{
		MenuItem item = (MenuItem) items.elementAt(itemIndex);
		if (item.style != null)
			return item.style;
		
		if (style != null)
			return style;
		
		if (sharedStyle != null)
			return sharedStyle;
		
		return defaultStyle;
	}

	/**
	 * Resolves an item's gap in this order: the item's own gap, then this menu's gap, then
	 * defaultGap (1 pixel). There is no shared level for the gap.
	 */
	int gapAt(int itemIndex)
	{
		MenuItem item = (MenuItem) items.elementAt(itemIndex);
		if (item.gap != null)
			return item.gap.intValue();
		
		if (gap != null)
			return gap.intValue();
		
		return defaultGap;
	}


	/**
	 * Gets the parent menu, which is displayed when the user presses the Back
	 * key on this menu. Returns null if this menu has not been added as a
	 * submenu of another menu.
	 */
	public Menu getParent () 
	{
		return parent;
	}
	
	/**
	 * AttributedText segments are joined with their attributes dropped. Only String or
	 * AttributedText reach here, because checkTextType filters everything else.
	 */
	private static String textToString(Object text)
	{
		if (text instanceof String)
			return (String) text;
		
		// Assume text is an AttributedText
		AttributedText atext = (AttributedText) text;
		StringBuffer s = new StringBuffer();
		int n = atext.getCount();
		for (int i = 0; i < n; ++ i)
			s.append(atext.getText(i));
		return s.toString();
	}
	
	protected MenuList createList(Vector items, BrowseList.Title title) 
	{
		return new MenuList(this, items, title);
	}
	
	protected BrowseList getList()
	{
		if (cachedList == null) {
			// A null title gives a list with no title row.
			BrowseList.Title listTitle = (title == null 
							   ? null
							   : new BrowseList.Title(textToString(title), null));
			
			cachedList = createList(items, listTitle);
		}
		return cachedList;
	}
	
	protected void notifyFocusChanged(int oldIndex, int newIndex, boolean displaying) 
	{
		if (listener != null)
			listener.onFocusChanged(this, oldIndex, newIndex, displaying);
	}
	
	protected void notifyItemSelected(int itemIndex) 
	{
		if (listener != null)
			listener.onItemSelected(this, itemIndex);
	}

	protected void notifyShown() 
	{
		if (listener != null)
			listener.onShown(this);
	}

	/**
	 * Sets the listener that is notified of this menu's focus changes,
	 * selections and showings. Set it before the menu is shown.
	 */
	public void setListener(MenuListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Gets the index of the currently focused item.
	 */
	public int getFocusIndex() 
	{
		return focusIndex;
	}

	/**
	 * Displays this menu on the given display, using the given transition.
	 */
	public void show(Display display, Transition transition)
	{
		Transition savedTransition = display.getTransition();
		
		{
			// Read the list's current focus before notifying, so the listener sees the real old
			// index. This call may also create the list.
			int oldFocusIndex = getList().getFocusIndex();
			notifyFocusChanged(oldFocusIndex, focusIndex, true);

			BrowseList list = getList();
			if (oldFocusIndex != focusIndex) {
				// Suppresses MenuList.setFocusItem's own notification, so the listener gets only
				// the displaying=true call above.
				settingFocus = true;
				list.setFocusItem(focusIndex);
				settingFocus = false;
			}
		}
		
		// The transition applies to this setCurrent only. The previous one is restored so later
		// screen changes keep their own transition.
		display.setTransition(transition);
		display.setCurrent(getList());
		display.setTransition(savedTransition);

		// onShown always follows onFocusChanged, as MenuListener promises.
		notifyShown();
	}
	
	public Menu select(int itemIndex, Display display, MediaPlayer mediaPlayer)
	{
		MenuItem item = (MenuItem) items.elementAt(itemIndex);

		// Items with a submenu never play a select sound; they get the forward sound below. An
		// item's own sound plays even when playSelectSound is false.
		if ((item.subMenu == null) && (playSelectSound || item.sound != null))
		{
			String sound = null;
			if (item.sound != null)
				sound = item.sound;
			else
				sound = selectSound != null ? selectSound : defaultSelectSound;
			playSound(mediaPlayer, sound); // playSound does nothing if sound is null
		}
		
		// Call MenuItemAction's
		MenuItemAction action = item.action;
		// The order is select sound, then action, then listener, then the submenu is shown.
		// Actions and listeners run while this menu is still on screen.
		if (action != null) 
			action.activate(this, itemIndex);

		// Notify menu listener
		notifyItemSelected(itemIndex);
		
		Menu submenu = item.subMenu;
		if (submenu != null) {
			if (playForwardSound) {
				String sound = forwardSound != null ? forwardSound : defaultForwardSound;
				playSound(mediaPlayer, sound);
			}
			submenu.show(display, Transition.RIGHT_TO_LEFT);
			// The caller should send later events to the returned menu, which is now the one
			// displayed.
			return submenu;
		}

		return this;
	}
	
	public Menu handleEvent(MenuEvent event, Display display, MediaPlayer mediaPlayer) 
	{
		BrowseList list = getList();
		switch (event.getId()) {
		case 85: // Up
			int oldIndex = list.getFocusIndex();
			focusIndex = list.focusToPrevious();
			focusMoved = true;
			notifyFocusChanged(oldIndex, focusIndex, false);
			return this;
			
		case 68: // Down
			oldIndex = list.getFocusIndex();
			focusIndex = list.focusToNext();
			focusMoved = true;
			notifyFocusChanged(oldIndex, focusIndex, false);
			return this;
			
		case 82: // Right
			if (focusIndex < 0)
				// (Ignore) Right pressed on the title row, which has no item
				return this;
			return select(focusIndex, display, mediaPlayer);
			
		case 76: // Left
			Menu parent = getParent();
			if (parent != null) {				
				if (playBackSound) {
					String sound = backSound != null ? backSound : defaultBackSound;
					playSound(mediaPlayer, sound);
				}
				parent.show(display, Transition.LEFT_TO_RIGHT);
				return parent;
			}
			else
				// (Ignore) Back pressed on root menu
				return this;
		}
		
		/* (Ignore other events) */
		return this;
	}

	private static void playSound(MediaPlayer mediaPlayer, String sound)
	{
		if (mediaPlayer != null && sound != null)
			mediaPlayer.play(sound);
	}

	/**
	 * Recurses into every submenu, so the output covers the whole subtree below this menu.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("Menu[");
		if (name != null) 
			buffer.append("name=").append(name);
		if (title != null) 
			buffer.append(", title=").append(title);
		
		buffer.append(", children=[");
		int count = items.size();
		for (int i = 0; i < count; ++ i) {
			if (i > 0)
				buffer.append(", ");
			
			MenuItem item = (MenuItem) items.elementAt(i);
			buffer.append(item.text);

			Menu subMenu = item.subMenu;
			if (subMenu != null) 
				buffer.append('=').append(subMenu);
		}
		buffer.append("]]");
		return buffer.toString();
	}

	// Accessors used by MenuList.

	static int readFocusIndex(Menu menu)
	{
		return menu.focusIndex;
	}

	/**
	 * These return the value they were given, so they can be used inside expressions.
	 */
	static int writeFocusIndex(Menu menu, int focusIndex)
	{
		menu.focusIndex = focusIndex;
		return focusIndex;
	}

	static boolean writeFocusMoved(Menu menu, boolean focusMoved)
	{
		menu.focusMoved = focusMoved;
		return focusMoved;
	}

	static boolean readSettingFocus(Menu menu)
	{
		return menu.settingFocus;
	}
}
