/*
 * Integer constants for the reference point of a seek, registered by name. ImageStream adds its
 * base offset only for BEGIN, so CURRENT and END pass through unchanged.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class SeekOrigin extends EnumBase {
    public static final int BEGIN = 0;
    public static final int CURRENT = 1;
    public static final int END = 2;

    private SeekOrigin() {
    }

    static {
        register(new PlainInfo(SeekOrigin.class, Integer.class) {
            {
                addValue("Begin", 0L);
                addValue("Current", 1L);
                addValue("End", 2L);
            }
        });
    }
}
