/*
 * Stand-in for a NetWare file's effective rights (com.novell.service.file.nw): the rights assigned
 * on the file to the user, ORed with those assigned to [Public]; the Supervisor right gives every
 * right. Group membership and rights inherited from parent directories are not worked out.
 */
package com.novell.service.file.nw;

import java.util.Map;

public class EffectiveRights
{
	private static final String PUBLIC = "[Public]";
	private static final int SUPERVISOR = 256;
	/* Supervisor, Read, Write, Create, Erase, Access Control, File Scan, Modify */
	private static final int ALL_RIGHTS = 256 | 1 | 2 | 8 | 16 | 32 | 64 | 128;

	private final Map<String, Integer> trustees;
	private String user;

	EffectiveRights(Map<String, Integer> trustees)
	{
		this.trustees = trustees;
	}

	public void setUser(String user)
	{
		this.user = user;
	}

	public int getRights()
	{
		int rights = assigned(user) | assigned(PUBLIC);
		return (rights & SUPERVISOR) != 0 ? rights | ALL_RIGHTS : rights;
	}

	private int assigned(String trustee)
	{
		Integer rights = trustees.get(trustee);
		return rights == null ? 0 : rights.intValue();
	}
}
