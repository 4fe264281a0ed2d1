/*
 * Names the two PlanarConfiguration codes as int constants and registers them with EnumBase;
 * Contiguous is 1 and Separate is 2, and no name maps to 0.
 */
package com.aspose.python.barcode.internal.tiffenums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * The values of the TIFF PlanarConfiguration tag (284).
 */
public final class TiffPlanarConfigs extends EnumBase {
    public static final int Contiguous = 1;
    public static final int Separate = 2;

    private TiffPlanarConfigs() {
    }

    static {
        register(new PlainInfo(TiffPlanarConfigs.class, Integer.class) {
            {
                addValue("Contiguous", 1L);
                addValue("Separate", 2L);
            }
        });
    }
}
