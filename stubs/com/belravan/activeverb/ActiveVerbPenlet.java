/*
 * Stand-in for the Active Verb penlet: it hands out the command list, read from a text file with
 * one name a line, and keeps and prints the commands that it is asked to assign.
 */
package com.belravan.activeverb;

import com.belravan.penlet.PenletContext;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class ActiveVerbPenlet implements PenletContext.Responder
{
	/** Command of each shortcut id; 0 is the home button. */
	public final Hashtable assignments = new Hashtable();
	private final String commandsPath;

	public ActiveVerbPenlet(String commandsPath)
	{
		this.commandsPath = commandsPath;
	}

	public byte[] respond(byte[] request) throws IOException
	{
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(request));
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(reply);
		String name = in.readUTF();
		if (name.equals("cmdlist"))
		{
			Vector commands = new Vector();
			BufferedReader file = new BufferedReader(new FileReader(commandsPath));
			for (String line = file.readLine(); line != null; line = file.readLine())
				commands.addElement(line);
			file.close();
			out.writeInt(commands.size());
			for (int i = 0; i < commands.size(); i++)
				out.writeUTF((String) commands.elementAt(i));
			System.out.println("Active Verb: sends " + commands.size() + " commands");
		}
		else if (name.equals("assign"))
		{
			int shortcutId = in.readInt();
			String command = in.readUTF();
			assignments.put(new Integer(shortcutId), command);
			System.out.println("Active Verb: assigns " + command + " to "
				+ (shortcutId == 0 ? "the home button" : "shortcut " + shortcutId));
		}
		else
			throw new IOException("unknown request " + name);
		out.flush();
		return reply.toByteArray();
	}
}
