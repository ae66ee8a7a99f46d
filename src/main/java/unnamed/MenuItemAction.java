package unnamed;

/**
 * Represents an action that is executed when a MenuItem is selected by the user.
 */
public interface MenuItemAction
{
	/**
	 * Called when the item that has this action is selected.
	 * @param menu The menu that contains the selected item.
	 * @param itemIndex Index of item within its parent.
	 */
	void activate(Menu menu, int itemIndex);
}
