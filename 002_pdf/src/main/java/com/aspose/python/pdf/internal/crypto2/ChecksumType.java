/*
 * Defines four int codes for checksum kinds, 0 to 3, and registers a display name for each so the
 * enum base can map between value and name.
 */
package com.aspose.python.pdf.internal.crypto2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class ChecksumType
extends EnumBase {
    public static final int CRC16 = 0;
    public static final int CRC32 = 1;
    public static final int CRC_CCITT = 2;
    public static final int CRC_CCITT_REVERSE = 3;

    private ChecksumType() {
    }

    static {
        EnumBase.register(new EnumBase.ValueNameMapper(ChecksumType.class, Integer.class){
            {
                this.addValue("CRC16", 0L);
                this.addValue("CRC32", 1L);
                this.addValue("CRC_CCITT", 2L);
                // The registered name is mixed case although the constant is upper case, so name
                // lookups see CRC_CCITT_Reverse.
                this.addValue("CRC_CCITT_Reverse", 3L);
            }
        });
    }
}
