/*
 * Defines integer flag constants for kinds of access and registers their names and values with
 * EnumBase as a flags enumeration. Because Read and Ping use separate bits, they can be combined
 * bitwise: Read | Ping gives 5.
 */
package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class AccessMode extends EnumBase {
    /**
     * No access.
     */
    public static final int None = 0x00000000;

    /**
     * Read access.
     */
    public static final int Read = 0x00000001;

    /**
     * Ping access.
     */
    public static final int Ping = 0x00000004;

    static {
        EnumBase.register(new EnumBase.FlagsInfo(AccessMode.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("Read", 1L);
                addValue("Ping", 4L);
            }
        });
    }

    /**
     * Private constructor, so the class is used only for its static constants.
     */
    private AccessMode() {
    }
}
