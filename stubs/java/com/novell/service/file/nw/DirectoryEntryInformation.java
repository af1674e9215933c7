/*
 * Stand-in for a NetWare directory entry's information (com.novell.service.file.nw): its attribute mask.
 */
package com.novell.service.file.nw;

public class DirectoryEntryInformation
{
	private final int attributes;

	DirectoryEntryInformation(int attributes)
	{
		this.attributes = attributes;
	}

	public int getAttributes()
	{
		return attributes;
	}
}
