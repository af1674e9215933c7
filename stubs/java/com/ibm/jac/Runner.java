/*
 * Stand-in for the compliance client's part: loads a collector, prints what it tells the client,
 * hands in the parameters and prints every message that comes back.
 *
 * Usage: java com.ibm.jac.Runner COLLECTOR_CLASS [NAME=VALUE ...]   (a NAME may come more than once)
 */
package com.ibm.jac;

import java.sql.JDBCType;
import java.util.Arrays;
import java.util.Vector;

public class Runner
{
	public static void main(String[] args) throws Exception
	{
		CollectorV2 collector = (CollectorV2)Class.forName(args[0]).getDeclaredConstructor().newInstance();

		System.out.println("Release: " + collector.getReleaseNumber());
		System.out.println("Compatible OS: " + String.join(", ", collector.getCompatibleOS()));
		System.out.println(collector.getDescription());
		System.out.println("Parameters: " + collector.getParameters());
		Collector.CollectorTable[] tables = collector.getTables();
		for (int ii = 0; ii < tables.length; ii++)
		{
			System.out.println("Table " + tables[ii].getName() + ":");
			Vector columns = tables[ii].getColumns();
			for (int jj = 0; jj < columns.size(); jj++)
			{
				Collector.CollectorTable.Column column = (Collector.CollectorTable.Column)columns.elementAt(jj);
				System.out.println("  " + column.getName() + " " + JDBCType.valueOf(column.getSqlType())
					+ " " + column.getLength());
			}
		}

		for (int ii = 1; ii < args.length; ii++)
		{
			int split = args[ii].indexOf('=');
			collector.addParameterValue(args[ii].substring(0, split), args[ii].substring(split + 1));
		}

		Message[] messages = collector.executeV2();
		for (int ii = 0; ii < messages.length; ii++)
		{
			if (messages[ii].getId() != null)
			{
				System.out.println(messages[ii].getId() + ": " + messages[ii].getText());
				continue;
			}
			System.out.println(messages[ii].getName());
			Vector rows = messages[ii].getDataVector();
			for (int jj = 0; jj < rows.size(); jj++)
			{
				System.out.println("  " + Arrays.toString((Object[])rows.elementAt(jj)));
			}
		}
	}
}
