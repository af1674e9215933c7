/*
 * Stand-in for the NetWare file-system JNDI provider (com.novell.service.file.nw.naming): there is
 * no NetWare server here. What the server holds comes from the plain text file named by the system
 * property netware.server.data, one fact a line, fields split by white space:
 *
 *   object CLASS FULL_NAME            an object of the NDS tree, such as: object User CN=Alice.O=ACME
 *   trustee PATH TRUSTEE RIGHTS       a trustee of a file's ACL and its rights mask
 *   attributes PATH ATTRIBUTES        a file's attribute mask
 *
 * PATH is the volume path, such as SYS/home/alice. The file is read anew for every lookup.
 */
package com.novell.service.file.nw.naming;

import com.novell.service.file.nw.NetwareFile;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;
import javax.naming.spi.InitialContextFactory;

public class FileSystemInitialContextFactory implements InitialContextFactory
{
	public static final String DATA_PROPERTY = "netware.server.data";

	/**
	 * The lines of the server's data file, each split into its fields.
	 */
	public static List<String[]> serverData() throws NamingException
	{
		List<String[]> lines = new ArrayList<String[]>();
		try
		{
			for (String line : Files.readAllLines(Paths.get(System.getProperty(DATA_PROPERTY))))
			{
				lines.add(line.trim().split("\\s+"));
			}
		}
		catch (IOException e)
		{
			NamingException unavailable = new ServiceUnavailableException(e.toString());
			unavailable.setRootCause(e);
			throw unavailable;
		}
		return lines;
	}

	/**
	 * The context's PROVIDER_URL is the server name, "/", then the volume path of a file.
	 */
	public Context getInitialContext(final Hashtable<?, ?> env) throws NamingException
	{
		return new InitialContext(true)
		{
			/* Gives the NetwareFile at the provider URL, with the name appended as a further path */
			public Object lookup(String name) throws NamingException
			{
				String url = (String)env.get(Context.PROVIDER_URL);
				String path = url.substring(url.indexOf('/') + 1) + (name.length() > 0 ? "/" + name : "");
				Map<String, Integer> trustees = new LinkedHashMap<String, Integer>();
				Integer attributes = null;
				for (String[] fields : serverData())
				{
					if (fields[0].equals("trustee") && fields[1].equals(path))
					{
						trustees.put(fields[2], Integer.valueOf(fields[3]));
					}
					else if (fields[0].equals("attributes") && fields[1].equals(path))
					{
						attributes = Integer.valueOf(fields[2]);
					}
				}
				if (trustees.isEmpty() && attributes == null)
				{
					NamingException notFound = new NamingException("The server holds no " + path);
					notFound.setRootCause(new NameNotFoundException(path));
					throw notFound;
				}
				return new NetwareFile(trustees, attributes == null ? 0 : attributes.intValue());
			}
		};
	}
}
