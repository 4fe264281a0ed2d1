package com.aspose.python.barcode.internal.rle;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * RLE compressor modes.
 */
final class RleMode extends EnumBase {

    /**
     * Initial mode.
     */
    public static final int UNKNOWN = 0;

    /**
     * Compressing on non-repeated data.
     */
    public static final int LITERAL = 1;

    /**
     * Compressing on repeated data.
     */
    public static final int REPLICATE = 2;

    static {
        // Registers the names with EnumBase; the numbers must stay equal to the int fields above.
        EnumBase.register(new PlainInfo(RleMode.class, Integer.class) {{
            addConstant("Unknown", 0L);
            addConstant("Literal", 1L);
            addConstant("Replicate", 2L);
        }});
    }

    private RleMode() {}
}
