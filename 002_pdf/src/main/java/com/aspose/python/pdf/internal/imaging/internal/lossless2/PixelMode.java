package com.aspose.python.pdf.internal.imaging.internal.lossless2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Enum representing how a pixel is encoded.
 */
public final class PixelMode extends EnumBase {
    private PixelMode() {
    }

    /**
     * Direct coding.
     */
    public static final int DIRECT = 0;

    /**
     * Spatial prediction.
     */
    public static final int SPATIAL = 1;

    /**
     * Coding relative to the green channel.
     */
    public static final int SUB_GREEN = 2;

    /**
     * Combination of {@link #SPATIAL} and {@link #SUB_GREEN}.
     */
    public static final int SPATIAL_SUB_GREEN = 3;

    /**
     * Palette entry.
     */
    public static final int PALETTE = 4;
    /**
     * Equals the count of the modes above it, yet it is registered like the others and appears as
     * the name "NumEntropyIx".
     */
    public static final int NUM_ENTROPY_IX = 5;

    private static final class PixelModeRegistry extends EnumBuilder {
        PixelModeRegistry() {
            super(PixelMode.class, Integer.class);

            addConstant("Direct", PixelMode.DIRECT);
            addConstant("Spatial", PixelMode.SPATIAL);
            addConstant("SubGreen", PixelMode.SUB_GREEN);
            addConstant("SpatialSubGreen", PixelMode.SPATIAL_SUB_GREEN);
            addConstant("Palette", PixelMode.PALETTE);
            addConstant("NumEntropyIx", PixelMode.NUM_ENTROPY_IX);
        }
    }

    static {
        // Registration runs in static initialization, so the names exist once the class is loaded.
        register(new PixelModeRegistry());
    }
}
