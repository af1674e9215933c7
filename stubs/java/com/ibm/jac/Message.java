/*
 * Stand-in for the compliance client's Message (com.ibm.jac), which no registry serves.
 * A message is either a table (its name and rows) or an error (its id and text).
 */
package com.ibm.jac;

import java.util.Vector;

public class Message
{
	private final String name;
	private final String id;
	private final String text;
	private final Vector dataVector = new Vector();

	/** A table message; its rows are added to getDataVector(). */
	public Message(String name)
	{
		this(name, null, null);
	}

	/** An error message with its id and its formatted text. */
	public Message(String id, String text)
	{
		this(null, id, text);
	}

	private Message(String name, String id, String text)
	{
		this.name = name;
		this.id = id;
		this.text = text;
	}

	public String getName()
	{
		return name;
	}

	public String getId()
	{
		return id;
	}

	public String getText()
	{
		return text;
	}

	public Vector getDataVector()
	{
		return dataVector;
	}
}
