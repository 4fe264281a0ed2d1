/*
 * Lists three pixel layouts as int constants and registers a name for each one with EnumBase when
 * the class is first loaded.
 */
package com.aspose.python.pdf.internal.dicom;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class PixelFormat extends EnumBase {

    public static final int GRAYSCALE_8_BIT = 0;

    public static final int GRAYSCALE_16_BIT = 1;

    public static final int RGB_24_BIT = 2;

    private PixelFormat() {
    }

    private static final class PixelFormatRegistrar extends EnumBase.EnumBuilder {
        PixelFormatRegistrar() {
            // Each name added below carries the number of the int constant it matches, so the two
            // lists must change together.
            super(PixelFormat.class, Integer.class);
            this.addConstant("Grayscale8Bit", 0L);
            this.addConstant("Grayscale16Bit", 1L);
            this.addConstant("Rgb24Bit", 2L);
        }
    }

    static {
        EnumBase.register(new PixelFormatRegistrar());
    }
}
