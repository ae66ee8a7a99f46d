package unnamed;

import com.belravan.display.AttributedText;
import com.belravan.display.BrowseList;
import com.belravan.display.Display;
import com.belravan.display.Graphics;
import com.belravan.display.Transition;
import com.belravan.event.MenuEvent;
import com.belravan.ui.ScrollLabel;

import java.util.Vector;

/**
 * BrowseList which supports incremental search.
 */
public class SearchList extends BrowseList
{
	Display display;
	SearchHandler handler;
	AttributedText searchText = new AttributedText();
	boolean highlight = false;
	Vector items;
	/**
	 * This is false after a search that found no prefix match, until the next Up, Down or Right.
	 */
	boolean matched = true;
	
	public SearchList(Display display, SearchHandler handler, Vector items) 
	{
		super(items);
		
		this.display = display;
		this.handler = handler;
		this.items = items;
	}
	
	public void search(AttributedText text, String keyword, boolean isEvaluated)
	{
		searchText = text;
		highlight = isEvaluated;
		
		display.setTransition(Transition.DEFAULT);
		
		// The match is a case-insensitive prefix match, and the first matching item wins. Items
		// must be Strings, or the cast fails. A null keyword throws here.
		keyword = keyword.toLowerCase();
		// This local shadows the field and is copied into it only after the loop.
		boolean matched = false;
		
		if (searchText != null){
			// Show the search list if it's not shown just now
			display.setCurrent(this);
		}
		for (int i = 0; i < items.size(); i++){
			if (((String)items.elementAt(i)).toLowerCase().startsWith(keyword)){
				setFocusItem(i);
				matched = true;
				break;
			}
		}
		this.matched = matched;
	}
	
	/**
	 * Intercept UP, DOWN and RIGHT to clear the search label.
	 * Returns false if the event is not consumed.
	 */
	public boolean handleEvent(MenuEvent event) 
	{
		// An empty search label means no search is active, so the event is left for the caller.
		if (searchText != null && searchText.getCount() == 0) {
			return false;
		}
		
		if (event == MenuEvent.Left){ // Don't hide search result
			return false;
		}

		// Any consumed event ends the search display, and scrollItem draws normal labels again.
		searchText = null;
		if (event == MenuEvent.Up) {
			if (!matched){
				matched = true;
				// After a failed search, the first Up or Down only re-focuses the current item
				// instead of moving.
				setFocusItem(getFocusIndex());
			}
			else{
				focusToPrevious();
			}
		} else if (event == MenuEvent.Down) {
			if (!matched){
				matched = true;
				setFocusItem(getFocusIndex());
			}
			else{
				focusToNext();
			}
		} else if (event == MenuEvent.Right) {
			if (!matched){
				matched = true;
				setFocusItem(getFocusIndex());
			}
			// This is always true here, because the block above sets matched, so onSearchResult
			// receives the focused item.
			if (matched){
				handler.onSearchResult((String) getFocusItem());
			}
			else{
				// Don't dismiss the search list here
				handler.onSearchResult(null);
			}
		}
		return true;
	}
	
	/**
	 * Clears the search label when rotating.
	 */
	public void scrubVertically(int direction) 
	{
		searchText = null;
		super.scrubVertically(direction);
	}
	
	/**
	 * Clears the search label when flicking.
	 */
	public void flickVertically(int direction) 
	{
		searchText = null;
		super.flickVertically(direction);
	}

	/**
	 * Either draw the labels normally, or use the search label if it is
	 * non-null.
	 */
	protected void scrollItem(Graphics g, ScrollLabel scroll, Item item, int x, int y)
	{
		if (searchText != null){
			// This uses the full display height, not the graphics clip, unlike the normal item
			// path.
			int height = Display.getHeight() - insets.top - insets.bottom;
			
			setScrollerClipRegion(scroll, (short)x, (short)insets.top, (short)(g.getClipWidth() - x - insets.right), (short)height);

			scroll.draw(searchText, null, x, y, g.getClipWidth() - x - insets.right, height, highlight);
		}
		else super.scrollItem(g, scroll, item, x, y);
	}
}
