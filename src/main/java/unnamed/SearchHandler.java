package unnamed;

/**
 * Receives the item that the user picks from a SearchList.
 */
public interface SearchHandler
{
	/**
	 * Called when the user picks the focused item of the search list.
	 * @param result the picked item.
	 */
	void onSearchResult(String result);
}
