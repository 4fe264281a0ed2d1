/*
 * Names the two bit orders within a byte that FillOrder allows, registered with EnumBase.
 */
package com.aspose.python.pdf.internal.tiffenums;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The values of the TIFF FillOrder tag (266).
 */
public final class TiffFillOrders extends EnumBase {
    public static final int Msb2Lsb = 1;
    /**
     * Lsb2Msb (2) puts the first pixel in the lowest bit; BitReverser turns such bytes around.
     */
    public static final int Lsb2Msb = 2;

    private TiffFillOrders() {
    }

    static {
        register(new ValueNameMapper(TiffFillOrders.class, Integer.class) {
            {
                addValue("Msb2Lsb", 1L);
                addValue("Lsb2Msb", 2L);
            }
        });
    }
}
