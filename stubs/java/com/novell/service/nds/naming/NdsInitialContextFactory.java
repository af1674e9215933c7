/*
 * Stand-in for the NDS JNDI provider (com.novell.service.nds.naming): there is no NDS tree here.
 * The tree's objects are the "object" lines of the sample server's data file (see
 * FileSystemInitialContextFactory); the whole tree is searched, whatever the base name and scope.
 */
package com.novell.service.nds.naming;

import com.novell.service.file.nw.naming.FileSystemInitialContextFactory;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.spi.InitialContextFactory;

public class NdsInitialContextFactory implements InitialContextFactory
{
	public Context getInitialContext(Hashtable<?, ?> env) throws NamingException
	{
		return new InitialDirContext(true)
		{
			/* A filter such as "Object Class=User" gives every object of that class, by full name */
			public NamingEnumeration<SearchResult> search(String name, String filter, SearchControls cons)
				throws NamingException
			{
				String objectClass = filter.substring(filter.indexOf('=') + 1).trim();
				// An ordered attribute keeps its values as added and enumerates them.
				BasicAttribute results = new BasicAttribute(filter, true);
				for (String[] fields : FileSystemInitialContextFactory.serverData())
				{
					if (fields[0].equals("object") && fields[1].equals(objectClass))
					{
						results.add(new SearchResult(fields[2], null, null));
					}
				}
				return (NamingEnumeration)results.getAll();
			}
		};
	}
}
