/*
 * Stand-in for a file or directory on the NetWare server (com.novell.service.file.nw), served by
 * the file-system stand-in from the sample server's data file.
 */
package com.novell.service.file.nw;

import java.util.Map;

public class NetwareFile
{
	private final Map<String, Integer> trustees;
	private final int attributes;

	/**
	 * @param trustees   each trustee of the file's ACL with the rights mask assigned to it, in order
	 * @param attributes the file's attribute mask
	 */
	public NetwareFile(Map<String, Integer> trustees, int attributes)
	{
		this.trustees = trustees;
		this.attributes = attributes;
	}

	public TrusteeEnumerator getTrusteeEnumerator()
	{
		return new TrusteeEnumerator(trustees);
	}

	public EffectiveRights getEffectiveRights()
	{
		return new EffectiveRights(trustees);
	}

	public DirectoryEntryInformation getDirectoryEntryInformation()
	{
		return new DirectoryEntryInformation(attributes);
	}
}
