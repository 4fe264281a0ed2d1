/*
 * Names the T4Options bits, registered through FlagsNameMapper rather than ValueNameMapper.
 */
package com.aspose.python.pdf.internal.tiffenums;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The flags of the TIFF T4Options tag (292).
 */
public final class TiffT4Options extends EnumBase {
    public static final int None = 0;
    /**
     * Each flag is its own bit, so Encoding2D | FillBits is 5, and None (0) is the absence of all
     * three.
     */
    public static final int Encoding2D = 1;
    public static final int Uncompressed = 2;
    public static final int FillBits = 4;

    private TiffT4Options() {
    }

    static {
        register(new FlagsNameMapper(TiffT4Options.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("Encoding2D", 1L);
                addValue("Uncompressed", 2L);
                addValue("FillBits", 4L);
            }
        });
    }
}
