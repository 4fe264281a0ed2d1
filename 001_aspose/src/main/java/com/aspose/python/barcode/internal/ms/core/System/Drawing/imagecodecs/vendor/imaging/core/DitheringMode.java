package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class DitheringMode extends EnumBase {
    /**
     A simple image distribution based on one threshold value.
     */
    static public final int thresholdDithering = 0;

    /**
     A dithering with the Floyd-Steinberg algorithm.
     */
    static public final int floydSteinbergDithering = 1;

    static { register(new PlainInfo(DitheringMode.class, Integer.class) {
        {
            // Registered names and values mirror the int constants above. Keep both in step when
            // adding a mode.
            addValue("ThresholdDithering", 0L);
            addValue("FloydSteinbergDithering", 1L);
        }
    }); }

    private DitheringMode() {
    }
}
