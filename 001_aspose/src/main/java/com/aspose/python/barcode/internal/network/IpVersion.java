/*
 * Plain enumeration of IP versions, IPv4 as 0 and IPv6 as 1, registered with EnumBase.
 * NetworkAdapter.supportsVersion switches on exactly these two values.
 */
package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class IpVersion extends EnumBase {
    /**
     * IPv4 version.
     */
    public static final int IPv4 = 0x00000000;

    /**
     * IPv6 version.
     */
    public static final int IPv6 = 0x00000001;

    static {
        EnumBase.register(new EnumBase.PlainInfo(IpVersion.class, Integer.class) {
            {
                addValue("IPv4", 0L);
                addValue("IPv6", 1L);
            }
        });
    }

    private IpVersion() {
    }
}
