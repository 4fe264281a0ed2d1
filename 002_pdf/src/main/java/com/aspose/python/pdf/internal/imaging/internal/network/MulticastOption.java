/*
 * Describes a multicast group membership as a group address plus either a local interface address
 * or a numeric interface index. The constructors reject a null group, and the index constructor
 * and setter reject indexes outside 0 to 0x00FFFFFF (16777215). Setting one of the local address
 * or the interface index clears the other.
 */
package com.aspose.python.pdf.internal.imaging.internal.network;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.net.IPAddress;

public class MulticastOption
{
	private IPAddress group;
	private IPAddress localAddress;
	private int interfaceIndex;


	public MulticastOption(IPAddress group)
	{
		// Passes IPAddress.Any, so this overload runs the address constructor and leaves
		// interfaceIndex at 0.
		this(group, IPAddress.Any);
	}

	public MulticastOption(IPAddress group, int interfaceIndex)
	{
		if (group == null)
		{
			throw new ArgumentNullException("group");
		}

		if (interfaceIndex < 0 || interfaceIndex > 0x00FFFFFF)
		{
			throw new ArgumentOutOfRangeException("interfaceIndex");
		}

		this.group = group;
		this.interfaceIndex = interfaceIndex;
	}

	public MulticastOption(IPAddress group, IPAddress mcint)
	{
		if (group == null)
		{
			throw new ArgumentNullException("group");
		}

		if (mcint == null)
		{
			throw new ArgumentNullException("mcint");
		}

		this.group = group;
		this.localAddress = mcint;
	}

	public IPAddress getGroup()
	{
		return group;
	}

	public void setGroup(IPAddress value)
	{
		group = value;
	}

	public IPAddress getLocalAddress()
	{
		return localAddress;
	}

	/**
	 * Setting an address resets the index to 0, so only one way of choosing the interface is kept.
	 */
	public void setLocalAddress(IPAddress value)
	{
		localAddress = value;
		interfaceIndex = 0;
	}

	public int getInterfaceIndex()
	{
		return interfaceIndex;
	}

	/**
	 * The same range rule as the constructor applies here: 16777215 is accepted and 16777216
	 * throws. Setting an index then clears localAddress.
	 */
	public void setInterfaceIndex(int value)
	{
		if (value < 0 || value > 0x00FFFFFF)
		{
			throw new ArgumentOutOfRangeException("value");
		}
		interfaceIndex = value;
		localAddress = null;
	}
}
