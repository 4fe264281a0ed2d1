package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class AddressOrigin extends EnumBase {
    /**
     * The address is of an unknown origin.
     */
    public static final int Other = 0x00000000;

    /**
     * The address is manually configured.
     */
    public static final int Manual = 0x00000001;

    /**
     * The address is a well known IP address.
     */
    public static final int WellKnown = 0x00000002;

    /**
     * The address is configured by DHCP.
     */
    public static final int Dhcp = 0x00000003;

    /**
     * The address is configured using a router advertisement.
     */
    public static final int RouterAdvertisement = 0x00000004;

    static {
        // Plain enum, not flags: an address has one origin. Values run 0 to 4 without gaps, so a
        // zero int maps to Other.
        EnumBase.register(new EnumBase.PlainInfo(AddressOrigin.class, Integer.class) {
            {
                addValue("Other", 0L);
                addValue("Manual", 1L);
                addValue("WellKnown", 2L);
                addValue("Dhcp", 3L);
                addValue("RouterAdvertisement", 4L);
            }
        });
    }

    private AddressOrigin() {
    }
}
