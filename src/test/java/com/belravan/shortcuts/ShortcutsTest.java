/*
 * Drives the Shortcuts penlet through Pen, which registers the Active Verb responder with a
 * commands file, starts the penlet and then turns typed actions such as "down", "write Cl" or
 * "pause" into Nav events, strokes, pauses and taps. Each test reads the rendered screen, the
 * assignments map the responder keeps, and standard output, where sounds, metrics, Active Verb
 * replies and unhandled events are printed. The last three tests call matchCommand, insertSorted
 * and replaceToken directly.
 */
package com.belravan.shortcuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belravan.penlet.Pen;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** What the user does, run through the stand-in pen, then the rules it rests on. */
public class ShortcutsTest
{
	/**
	 * The root menu has no title row, so focus starts on index 0; BrowseList prefixes each row
	 * with "> " or two blanks.
	 */
	private static final String ROOT = "> Assign Home Button\n  Assign Shortcut 1\n  Assign Shortcut 2\n"
		+ "  Assign Shortcut 3\n  What is Shortcuts\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * start points System.out here with autoflush, so out.toString() holds everything printed so
	 * far in the test.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout;
	private Pen pen;

	@Before
	public void start() throws IOException
	{
		stdout = System.out;
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void stop()
	{
		System.setOut(stdout);
		// SystemConfig reads pen.locale on every call, so a value left set would make later tests
		// lay out right to left.
		System.clearProperty("pen.locale");
	}

	private Pen pen() throws IOException
	{
		File commands = folder.newFile();
		FileWriter writer = new FileWriter(commands);
		// Four names in this order; the responder rereads the file on each "cmdlist" request and
		// prints "sends 4 commands".
		writer.write("Timer\nClock\nTime\nNotes\n");
		writer.close();
		return new Pen(commands.getPath());
	}

	/** Does the actions, one a line, and returns the screen. */
	private String act(String actions)
	{
		String[] lines = actions.split("\n");
		for (int i = 0; i < lines.length; i++)
			pen.act(lines[i]);
		return pen.display.screen();
	}

	@Test
	public void startShowsTheRootMenuAndAsksForTheCommandsOnce() throws IOException
	{
		pen = pen();
		assertEquals(ROOT, pen.display.screen());
		pen.shortcuts.activateApp(0, null);
		assertEquals(ROOT, pen.display.screen());
		// indexOf equals lastIndexOf only when "sends" was printed once, so the second activateApp
		// must not request the list again.
		assertEquals(out.toString().indexOf("sends 4 commands"), out.toString().lastIndexOf("sends"));
	}

	@Test
	public void browseMovesTheFocusOpensAndGoesBack() throws IOException
	{
		pen = pen();
		assertTrue(act("down").startsWith("  Assign Home Button\n> Assign Shortcut 1\n"));
		// Focus was 1 after the last act; down, up, up goes 2, 1, 0.
		assertEquals(ROOT, act("down\nup\nup"));
		assertEquals("> Write a command name\n", act("right"));
		assertEquals(ROOT, act("left"));
		// On the root menu left is not handled, so Pen prints the action followed by ": left
		// unhandled".
		act("left");
		assertTrue(out.toString().contains("left: left unhandled"));
	}

	@Test
	public void whatIsShortcutsShowsItsMessage() throws IOException
	{
		pen = pen();
		assertEquals("> Pick a button, write a command's name and pause to assign it\n",
			act("down\ndown\ndown\ndown\nright"));
	}

	@Test
	public void assignsTheOnlyMatchOnAPause() throws IOException
	{
		pen = pen();
		// The names are listed case-insensitively sorted, with the written prefix bold between
		// asterisks as Font marks it.
		assertEquals("> *Cl*ock\n  Notes\n  Time\n  Timer\n", act("down\nright\nwrite Cl"));
		// "Cl" matches only Clock, so the pause assigns it to shortcut 1, the second root item.
		assertEquals("Shortcut 1: Clock\n", act("pause"));
		assertEquals("Clock", pen.activeVerb.assignments.get(new Integer(1)));
		assertTrue(out.toString().contains("sound: plays /audio/SL_Ack.wav"));
		assertTrue(out.toString().contains("metric: type=SHORTCUT action=assignShortcut shortcutId=1 cmd=Clock"));

		// Back on the root, up reaches the home button, id 0; "n" matches only Notes, regardless
		// of case.
		assertEquals("Home button: Notes\n", act("left\nup\nright\nwrite n\npause"));
		assertEquals("Notes", pen.activeVerb.assignments.get(new Integer(0)));
		assertTrue(out.toString().contains("metric: type=SHORTCUT action=assignHomeButton cmd=Notes"));
	}

	@Test
	public void sharedPrefixWaitsForADoubleTapOrAPick() throws IOException
	{
		pen = pen();
		// "Tim" begins both Time and Timer, so the pause assigns nothing until a double tap takes
		// Time.
		assertTrue(act("right\nwrite Tim\npause").contains("> *Tim*e\n  Timer\n"));
		assertTrue(pen.activeVerb.assignments.isEmpty());
		assertEquals("Home button: Time\n", act("doubletap"));

		// Down moves the search focus from Time to Timer and right picks it for shortcut 2.
		assertEquals("Shortcut 2: Timer\n", act("left\ndown\ndown\nright\nwrite Tim\ndown\nright"));
		assertEquals("Timer", pen.activeVerb.assignments.get(new Integer(2)));
	}

	@Test
	public void unknownNameErrsAndRecognitionStartsAgain() throws IOException
	{
		pen = pen();
		assertEquals("Name not recognized, write again\n", act("right\nwrite zz\npause"));
		assertTrue(out.toString().contains("sound: plays /audio/SL_Error.wav"));
		assertTrue(pen.activeVerb.assignments.isEmpty());
		// The new search shows only "Cl" in bold, so the earlier "zz" was dropped.
		assertTrue(act("write Cl").contains("> *Cl*ock\n"));
	}

	@Test
	public void leftLeavesTheSearchAndStopsRecognition() throws IOException
	{
		pen = pen();
		act("down\nright\nwrite Ti");
		// Once the search is left, canProcessOpenPaperEvents is false and Pen drops the strokes.
		assertTrue(act("left\nwrite N").startsWith("  Assign Home Button\n> Assign Shortcut 1\n"));
		assertTrue(out.toString().contains("the ink is ignored"));
	}

	@Test
	public void scrubAndFlickClearTheSearchRowAndMoveTheFocus() throws IOException
	{
		pen = pen();
		act("right\nwrite Cl");
		// Scrub moves one row, Clock to Notes, and the bold prefix is gone; flick jumps to the
		// last row.
		assertEquals("  Clock\n> Notes\n  Time\n  Timer\n", act("scrub down"));
		assertEquals("  Clock\n  Notes\n  Time\n> Timer\n", act("flick down"));
	}

	@Test
	public void rightToLeftFallsBackToEnglishAndAlignsRight() throws IOException
	{
		System.setProperty("pen.locale", "ar_EG");
		pen = pen();
		String[] rows = pen.display.screen().split("\n");
		// ">" plus a 97-wide field matches "> " plus the 96 screen columns, so each text ends in
		// the last column.
		assertEquals(">" + String.format("%97s", "Assign Home Button"), rows[0]);
		assertEquals(" " + String.format("%97s", "Assign Shortcut 1"), rows[1]);
	}

	@Test
	public void matchCommandFindsExactPrefixSharedOrNone() throws IOException
	{
		pen = pen();
		Shortcuts shortcuts = pen.shortcuts;
		// The expected codes: 0 for an exact name, 1 for a prefix of one name, 2 for a prefix of
		// several, -1 for none.
		assertEquals(0, shortcuts.matchCommand("time"));
		assertEquals("Time", shortcuts.matchedText);
		assertEquals(1, shortcuts.matchCommand("NO"));
		assertEquals("Notes", shortcuts.matchedText);
		// An empty text gives -1 and leaves matchedText as the previous call set it.
		assertEquals(-1, shortcuts.matchCommand(""));
		assertEquals("Notes", shortcuts.matchedText);
		assertEquals(2, shortcuts.matchCommand("ti"));
		assertEquals("Time", shortcuts.multiMatchedText);
		assertNull(shortcuts.matchedText);
		assertEquals(-1, shortcuts.matchCommand("x"));
		assertNull(shortcuts.multiMatchedText);
	}

	@Test
	public void insertSortedKeepsCaseInsensitiveOrder()
	{
		Vector v = new Vector();
		// The null is skipped; "A" and "a" are equal ignoring case, and the later "a" goes after
		// "A".
		String[] names = { "b", "A", null, "C", "a" };
		for (int i = 0; i < names.length; i++)
			Shortcuts.insertSorted(v, names[i]);
		assertEquals("[A, a, b, C]", v.toString());
	}

	@Test
	public void replaceTokenReplacesEveryOccurrence()
	{
		assertEquals("1 and 1", Shortcuts.replaceToken("$n and $n", "$n", "1"));
		assertEquals("none", Shortcuts.replaceToken("none", "$n", "1"));
	}
}
