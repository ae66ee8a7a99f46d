/*
 * Stand-in for the pen: it loads the Shortcuts penlet, with the Active Verb stand-in beside it,
 * and runs it from pen actions typed on standard input, one a line, printing the screen after
 * each. Its argument is the file of Active Verb's commands, one a line.
 */
package com.belravan.penlet;

import com.belravan.activeverb.ActiveVerbPenlet;
import com.belravan.afp.PageInstance;
import com.belravan.display.BrowseList;
import com.belravan.display.Display;
import com.belravan.event.MenuEvent;
import com.belravan.event.PenTipListener;
import com.belravan.event.StrokeListener;
import com.belravan.shortcuts.Shortcuts;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class Pen
{
	private static final String ACTIONS = "actions: up, down, left, right, write TEXT, pause, doubletap, "
		+ "scrub up|down, flick up|down, quit";
	private static final Hashtable EVENTS = new Hashtable();
	static
	{
		EVENTS.put("up", MenuEvent.Up);
		EVENTS.put("down", MenuEvent.Down);
		EVENTS.put("left", MenuEvent.Left);
		EVENTS.put("right", MenuEvent.Right);
	}

	public final Display display = new Display();
	public final PenletContext context = new PenletContext(display);
	public final ActiveVerbPenlet activeVerb;
	public final Shortcuts shortcuts = new Shortcuts();
	private final PageInstance page = new PageInstance();
	/** The pen's clock; each stroke and tap has a time of its own. */
	private long time = 0;

	/** Loads and starts the penlet. */
	public Pen(String commandsPath)
	{
		activeVerb = new ActiveVerbPenlet(commandsPath);
		context.register("com.belravan.activeverb.ActiveVerbPenlet", activeVerb);
		shortcuts.context = context;
		shortcuts.initApp();
		shortcuts.activateApp(0, null);
	}

	/** Does one pen action; returns false for quit. */
	public boolean act(String action)
	{
		MenuEvent event = (MenuEvent) EVENTS.get(action);
		if (action.equals("quit"))
			return false;
		else if (event != null)
		{
			if (!shortcuts.handleMenuEvent(event))
				System.out.println(action + ": left unhandled");
		}
		else if (action.startsWith("write "))
			write(action.substring(6));
		else if (action.equals("pause"))
		{
			if (context.icrContext != null)
				context.icrContext.pause(++time);
		}
		else if (action.equals("doubletap"))
		{
			time++;
			for (int i = 0; i < context.penTipListeners.size(); i++)
				((PenTipListener) context.penTipListeners.elementAt(i)).doubleTap(time, 0, 0);
		}
		else if (action.matches("(scrub|flick) (up|down)"))
		{
			int direction = action.endsWith("up") ? -1 : 1;
			if (!(display.getCurrent() instanceof BrowseList))
				System.out.println("no list on the screen");
			else if (action.startsWith("scrub"))
				((BrowseList) display.getCurrent()).scrubVertically(direction);
			else
				((BrowseList) display.getCurrent()).flickVertically(direction);
		}
		else
			System.out.println(ACTIONS);
		return true;
	}

	/** Writes the text on the page, a stroke a character. */
	private void write(String text)
	{
		for (int i = 0; i < text.length(); i++)
		{
			if (!shortcuts.canProcessOpenPaperEvents())
			{
				System.out.println("the ink is ignored");
				return;
			}
			page.addStroke(++time, text.charAt(i));
			for (int j = 0; j < context.strokeListeners.size(); j++)
				((StrokeListener) context.strokeListeners.elementAt(j)).strokeCreated(time, null, page);
		}
	}

	public static void main(String[] args) throws IOException
	{
		Pen pen = new Pen(args[0]);
		System.out.print(pen.display.screen());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine())
		{
			System.out.println("-- " + line);
			if (!pen.act(line.trim()))
				break;
			System.out.print(pen.display.screen());
		}
		pen.shortcuts.deactivateApp(0);
		pen.shortcuts.destroyApp();
	}
}
