/*
 * Defines compression kinds as plain int constants and registers a display name for each value
 * with EnumBase when the class is first loaded.
 */
package com.aspose.python.pdf.internal.dicom;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class CompressionType2 extends EnumBase {

    public static final int NONE = 0;

    public static final int JPEG = 1;

    public static final int JPEG_2000 = 2;

    public static final int RLE = 3;

    private CompressionType2() {
    }

    private static final class CompressionTypeRegistrar extends EnumBuilder {
        CompressionTypeRegistrar() {
            super(CompressionType2.class, Integer.class);
            // Each name here must keep the same number as its matching int constant above, so
            // changing one means changing both.
            this.addConstant("None", 0L);
            this.addConstant("Jpeg", 1L);
            this.addConstant("Jpeg2000", 2L);
            this.addConstant("Rle", 3L);
        }
    }

    static {
        EnumBase.register(new CompressionTypeRegistrar());
    }
}
