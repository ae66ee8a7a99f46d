package unnamed;

/**
 * Interface for objects that listen to menu events.
 */
public interface MenuListener
{
	/** 
	 * Invoked when the user changes focus to a different item.
	 * @param menu the menu in which the focus has changed (either due to 
	 * scrolling or showing (i.e., opening) the menu).
	 * @param oldIndex the old index of focus.
	 * @param newIndex the new index of focus.
	 * @param showing true only if the focus change is occurring because the
	 * menu is shown (or re-shown) on the display.
	 */
	void onFocusChanged(Menu menu, int oldIndex, int newIndex, boolean showing);

	/** 
	 * Invoked when the user selects an item.
	 * @param menu the menu whose item has been selected.
	 * @param index the index of the selected item.
	 */
	void onItemSelected(Menu menu, int index);

	/**
	 * Invoked when a menu is displayed. This is called after the relevant
	 * onFocusChanged method.
	 * @param menu the menu that is being shown on the display.
	 */
	void onShown(Menu menu);
}
