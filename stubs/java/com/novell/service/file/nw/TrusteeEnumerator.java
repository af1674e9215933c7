/*
 * Stand-in for the enumeration of a NetWare file's trustees (com.novell.service.file.nw).
 */
package com.novell.service.file.nw;

import java.util.Iterator;
import java.util.Map;

public class TrusteeEnumerator
{
	private final Iterator<Map.Entry<String, Integer>> trustees;

	TrusteeEnumerator(Map<String, Integer> trustees)
	{
		this.trustees = trustees.entrySet().iterator();
	}

	public boolean hasMore()
	{
		return trustees.hasNext();
	}

	public Object next()
	{
		Map.Entry<String, Integer> trustee = trustees.next();
		return new Trustee(trustee.getKey(), trustee.getValue().intValue());
	}
}
