/*
 * Describes an IPv4 multicast membership: a group address plus the local interface to use, chosen
 * either by local address or by interface index. The constructors require a non-null group. The
 * two setters keep the interface choices exclusive, since setting one clears the other.
 */
package com.aspose.python.barcode.internal.sockets;

import com.aspose.python.barcode.internal.async.IPAddress;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

public class IPMulticastOption {
    private IPAddress group;
    private IPAddress localAddress;
    private int interfaceIndex;

    public IPMulticastOption(final IPAddress group) {
        // Delegates to the address overload, so the local address becomes IPAddress.ANY and the
        // index stays 0.
        this(group, IPAddress.ANY);
    }

    public IPMulticastOption(final IPAddress group, final int interfaceIndex) {
        if (group == null) throw new ArgumentNullException("group");

        // Accepts indexes from 0 to 16777215 inclusive, and setInterfaceIndex applies the same
        // bound.
        if (interfaceIndex < 0 || interfaceIndex > 16777215)
            throw new ArgumentOutOfRangeException("interfaceIndex");

        this.group = group;
        this.interfaceIndex = interfaceIndex;
    }

    public IPMulticastOption(final IPAddress group, final IPAddress mcint) {
        if (group == null) throw new ArgumentNullException("group");

        if (mcint == null) throw new ArgumentNullException("mcint");

        this.group = group;
        localAddress = mcint;
    }

    public IPAddress getGroup() {
        return group;
    }

    public void setGroup(final IPAddress value) {
        group = value;
    }

    public IPAddress getLocalAddress() {
        return localAddress;
    }

    public void setLocalAddress(final IPAddress value) {
        localAddress = value;
        // Resetting the index to 0 leaves only the address choosing the interface.
        interfaceIndex = 0;
    }

    public int getInterfaceIndex() {
        return interfaceIndex;
    }

    public void setInterfaceIndex(final int value) {
        if (value < 0 || value > 16777215)
            throw new ArgumentOutOfRangeException("value");

        interfaceIndex = value;
        // Clearing the address leaves only the index choosing the interface.
        localAddress = null;
    }

}
