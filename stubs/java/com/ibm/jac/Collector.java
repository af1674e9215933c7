/*
 * Stand-in for the compliance client's collector API (com.ibm.jac), which no registry serves.
 * It holds only what nw.any.FilePermsV1 and the runner call.
 */
package com.ibm.jac;

import java.util.Vector;

/**
 * What the client asks of every collector before it runs it.
 */
public interface Collector
{
	String[] getCompatibleOS();

	int getReleaseNumber();

	String getDescription();

	Vector getParameters();

	CollectorTable[] getTables();

	/**
	 * A table that a collector returns: its name and its columns in the order added.
	 */
	class CollectorTable
	{
		private final String name;
		private final Vector columns = new Vector();

		public CollectorTable(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}

		public void addColumn(Column column)
		{
			columns.addElement(column);
		}

		public Vector getColumns()
		{
			return columns;
		}

		/**
		 * A column: its name, its java.sql.Types type and its maximum length (0 for non-text types).
		 */
		public static class Column
		{
			private final String name;
			private final int sqlType;
			private final int length;

			public Column(String name, int sqlType, int length)
			{
				this.name = name;
				this.sqlType = sqlType;
				this.length = length;
			}

			public String getName()
			{
				return name;
			}

			public int getSqlType()
			{
				return sqlType;
			}

			public int getLength()
			{
				return length;
			}
		}
	}
}
