/*
 * Plain enumeration of address states as consecutive integers 0 to 4, running from Invalid through
 * Tentative, Duplicate and Deprecated to Preferred. The names are registered with EnumBase next to
 * their values. Unlike AccessMode, these values are not bit flags.
 */
package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class AddressState extends EnumBase {
    public static final int Invalid = 0x00000000;

    public static final int Tentative = 0x00000001;

    public static final int Duplicate = 0x00000002;

    public static final int Deprecated = 0x00000003;

    public static final int Preferred = 0x00000004;

    static {
        EnumBase.register(new EnumBase.PlainInfo(AddressState.class, Integer.class) {
            {
                addValue("Invalid", 0L);
                addValue("Tentative", 1L);
                addValue("Duplicate", 2L);
                addValue("Deprecated", 3L);
                addValue("Preferred", 4L);
            }
        });
    }

    /**
     * Private constructor; only the constants are used.
     */
    private AddressState() {
    }
}
