/*
 * Describes an IPv6 multicast membership as a group address plus a long interface index. The
 * constructor and the setters both reject a null group and a negative or oversized index.
 */
package com.aspose.python.barcode.internal.sockets;

import com.aspose.python.barcode.internal.async.IPAddress;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class IPv6MulticastOption {
    private IPAddress group;
    private long interfaceIndex;

    public IPv6MulticastOption(final IPAddress group) {
        // Seeds the index through NumberUtil.convertToLong from the int 0.
        this(group, NumberUtil.convertToLong(Integer.valueOf(0), 9));
    }

    public IPv6MulticastOption(final IPAddress group, final long interfaceIndex) {
        if (group == null) throw new ArgumentNullException("group");

        // The upper bound is the long that NumberUtil.castToLong produces from 4294967295L. The
        // exception names the argument "ifindex".
        if (interfaceIndex < 0 || interfaceIndex > NumberUtil.castToLong(4294967295L, 10))
            throw new ArgumentOutOfRangeException("ifindex");

        this.group = group;
        this.interfaceIndex = interfaceIndex;
    }

    public IPAddress getGroup() {
        return group;
    }

    public void setGroup(final IPAddress value) {
        if (value == null) throw new ArgumentNullException("value");

        group = value;
    }

    public long getInterfaceIndex() {
        return interfaceIndex;
    }

    public void setInterfaceIndex(final long value) {
        if (value < 0 || value > NumberUtil.castToLong(4294967295L, 10))
            throw new ArgumentOutOfRangeException("value");

        interfaceIndex = value;
    }

}
