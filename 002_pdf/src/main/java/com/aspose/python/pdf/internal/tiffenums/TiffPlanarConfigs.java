/*
 * Names how a TIFF image's color components are laid out in its strips, registered with EnumBase.
 */
package com.aspose.python.pdf.internal.tiffenums;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The values of the TIFF PlanarConfiguration tag (284).
 */
public final class TiffPlanarConfigs extends EnumBase {
    /**
     * Contiguous stores a pixel's components together (RGBRGB); Separate stores each component in
     * its own plane.
     */
    public static final int Contiguous = 1;
    public static final int Separate = 2;

    private TiffPlanarConfigs() {
    }

    static {
        register(new ValueNameMapper(TiffPlanarConfigs.class, Integer.class) {
            {
                addValue("Contiguous", 1L);
                addValue("Separate", 2L);
            }
        });
    }
}
