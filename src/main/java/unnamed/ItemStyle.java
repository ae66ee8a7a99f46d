package unnamed;

/**
 * Side on which a menu item's icon is drawn. Styles are compared by identity.
 */
public class ItemStyle
{
	/** Icon on the left, whatever the layout. */
	public static final ItemStyle ICON_LEFT = new ItemStyle();
	/** Icon on the right, whatever the layout. */
	public static final ItemStyle ICON_RIGHT = new ItemStyle();
	/** Icon where the text starts: left in a left-justified layout, right otherwise. */
	public static final ItemStyle ICON_LEADING = new ItemStyle();
	/** Icon where the text ends: right in a left-justified layout, left otherwise. */
	public static final ItemStyle ICON_TRAILING = new ItemStyle();

	/**
	 * Private, so these four constants stay the only styles, which is what makes comparing them
	 * with == valid.
	 */
	private ItemStyle()
	{
	}
}
