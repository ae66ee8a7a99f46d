/*
 * Uses Menu and SearchList as a client would, recording every action, listener and handler call in
 * calls and reading the screen from one Display. tools builds a Tools menu with a Clock item
 * carrying a three-column icon and an action, plus a Settings submenu, and shows it. The search
 * list tests feed text through search and Nav events through handleEvent, checking the focus
 * index.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belravan.display.AttributedText;
import com.belravan.display.Display;
import com.belravan.display.Font;
import com.belravan.display.Image;
import com.belravan.display.Transition;
import com.belravan.event.MenuEvent;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** The menu library as another penlet uses it, and the search list's rules. */
public class MenuTest
{
	private final Display display = new Display();
	/**
	 * Callbacks append in the order they run, so tests can check that order.
	 */
	private final StringBuffer calls = new StringBuffer();

	@After
	public void stop()
	{
		System.clearProperty("pen.locale");
	}

	private Menu tools()
	{
		Menu settings = new Menu("Settings");
		settings.add("Volume");
		Menu tools = new Menu("Tools");
		// An Image of width 3 is drawn as "###".
		tools.add("Clock", new Image(3), null, new MenuItemAction()
		{
			public void activate(Menu menu, int itemIndex)
			{
				calls.append("activate " + itemIndex + ";");
			}
		}, null);
		tools.add("Settings", settings);
		tools.setListener(new MenuListener()
		{
			public void onFocusChanged(Menu menu, int oldIndex, int newIndex, boolean showing)
			{
				calls.append("focus " + newIndex + ";");
			}

			public void onItemSelected(Menu menu, int index)
			{
				calls.append("selected " + index + ";");
			}

			public void onShown(Menu menu)
			{
				calls.append("shown;");
			}
		});
		tools.show(display, Transition.DEFAULT);
		return tools;
	}

	@Test
	public void menuCallsItsActionAndListenerAndMovesBetweenMenus()
	{
		Menu tools = tools();
		// Right on the title row, index -1, does nothing and stays in tools.
		assertSame(tools, tools.handleEvent(MenuEvent.Right, display, null));
		assertSame(tools, tools.handleEvent(MenuEvent.Down, display, null).handleEvent(MenuEvent.Right, display, null));
		// show reports focus -1 before onShown; picking Clock runs the item's action before
		// onItemSelected.
		assertEquals("focus -1;shown;focus 0;activate 0;selected 0;", calls.toString());
		// Right on Settings returns the submenu, which shows itself with its title focused.
		Menu settings = tools.handleEvent(MenuEvent.Down, display, null).handleEvent(MenuEvent.Right, display, null);
		assertEquals("> Settings\n  Volume\n", display.screen());
		// Left returns the parent, redrawn with the focus still on Settings.
		assertSame(tools, settings.handleEvent(MenuEvent.Left, display, null));
		assertEquals("  Tools\n  ### Clock\n> Settings\n", display.screen());
		assertEquals("Menu[, title=Tools, children=[Clock, Settings=Menu[, title=Settings, children=[Volume]]]]",
			tools.toString());
	}

	@Test
	public void iconStandsOnTheLeadingSide()
	{
		Menu tools = tools();
		tools.handleEvent(MenuEvent.Down, display, null);
		assertEquals("  Tools\n> ### Clock\n  Settings\n", display.screen());

		// The next render reads the Hebrew locale: the row is right aligned and the icon follows
		// the text.
		System.setProperty("pen.locale", "he_IL");
		assertTrue(display.screen().contains(">" + String.format("%97s", "Clock ###") + "\n"));
		tools.handleEvent(MenuEvent.Down, display, null);
		assertTrue(display.screen().contains(" " + String.format("%97s", "Clock ###") + "\n"));
	}

	private SearchList searchList()
	{
		Vector items = new Vector();
		items.addElement("Clock");
		items.addElement("Notes");
		items.addElement("Time");
		return new SearchList(display, new SearchHandler()
		{
			public void onSearchResult(String result)
			{
				calls.append(result);
			}
		}, items);
	}

	private static AttributedText text(String text)
	{
		AttributedText attributed = new AttributedText();
		// Style 1 makes the text bold.
		attributed.addText(Font.getFont(0, 1, 0), text);
		return attributed;
	}

	@Test
	public void failedSearchKeepsTheFocusAndTheNextMoveOnlyRefocuses()
	{
		SearchList list = searchList();
		// "n" focuses Notes, index 1; "nz" matches nothing and the focus stays, so the first Down
		// only refocuses and the second reaches Time.
		list.search(text("n"), "n", true);
		list.search(text("nz"), "nz", true);
		assertEquals(1, list.getFocusIndex());
		assertTrue(list.handleEvent(MenuEvent.Down));
		assertEquals(1, list.getFocusIndex());
		list.handleEvent(MenuEvent.Down);
		assertEquals(2, list.getFocusIndex());
		list.handleEvent(MenuEvent.Right);
		assertEquals("Time", calls.toString());
	}

	@Test
	public void searchListLeavesEventsAloneWhileItsLabelIsEmpty()
	{
		SearchList list = searchList();
		// With no label written, handleEvent returns false and the focus stays on index 0.
		assertFalse(list.handleEvent(MenuEvent.Down));
		assertEquals(0, list.getFocusIndex());
	}
}
