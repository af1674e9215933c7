/*
 * Stand-in for the compliance client's CollectorV2 (com.ibm.jac), which no registry serves.
 * Trace lines and logged messages go to standard error; the message catalogs are not read, so
 * each message carries the default text that the collector hands in.
 */
package com.ibm.jac;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public abstract class CollectorV2 implements Collector
{
	private final Map<String, Vector> parameters = new HashMap<String, Vector>();

	/**
	 * Runs the collection: one message a table, or a single error message.
	 */
	public abstract Message[] executeV2();

	/**
	 * The client hands in the parameters, one value a call; a name may come more than once.
	 */
	public void addParameterValue(String name, String value)
	{
		Vector values = parameters.get(name);
		if (values == null)
		{
			values = new Vector();
			parameters.put(name, values);
		}
		values.addElement(value);
	}

	/**
	 * The values handed in under the name, in order; an empty Vector when there are none.
	 */
	protected Vector getParameterValues(String name)
	{
		Vector values = parameters.get(name);
		return values == null ? new Vector() : new Vector(values);
	}

	protected void entry(Object caller, String method)
	{
		System.err.println("ENTRY " + caller.getClass().getName() + "." + method);
	}

	protected void exit(Object caller, String method)
	{
		System.err.println("EXIT " + caller.getClass().getName() + "." + method);
	}

	protected void stackTrace(Throwable thrown, Object caller, String method)
	{
		System.err.println("EXCEPTION " + caller.getClass().getName() + "." + method + ": " + thrown);
		thrown.printStackTrace();
	}

	protected void logMessage(String id, String catalog, String text, Object[] args)
	{
		System.err.println(id + ": " + MessageFormat.format(text, args));
	}

	protected Message errorMessage(String id, String catalog, String text)
	{
		return errorMessage(id, catalog, text, null);
	}

	protected Message errorMessage(String id, String catalog, String text, Object[] args)
	{
		return new Message(id, MessageFormat.format(text, args));
	}
}
