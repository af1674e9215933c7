/*
 * Stand-in for a trustee of a NetWare file's ACL (com.novell.service.file.nw): a name and the
 * rights mask assigned to it.
 */
package com.novell.service.file.nw;

public class Trustee
{
	private final String name;
	private final int rights;

	public Trustee(String name, int rights)
	{
		this.name = name;
		this.rights = rights;
	}

	public String getName()
	{
		return name;
	}

	public int getRights()
	{
		return rights;
	}
}
