/*
 * Declares the two thumbnail encodings, raw RGB as 0 and JPEG as 1, which are compared against
 * ThumbnailRecord's encoding field. The constants are also registered with EnumBase under names.
 */
package com.aspose.python.pdf.internal.imaging.internal.records2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class ThumbnailFormat extends EnumBase {
    public static final int rawRgb = 0;
    public static final int jpegRgb = 1;

    static {
        // Registration runs once, when the class is first initialized.
        EnumBase.register((new FormatConstantsRegistrar()));
    }

    /**
     * Private, so the class serves only as a holder for the constants.
     */
    private ThumbnailFormat() {
    }

    private static final class FormatConstantsRegistrar extends EnumBase.EnumBuilder {
        FormatConstantsRegistrar() {
            super(ThumbnailFormat.class, Integer.class);

            this.addConstant("KRawRgb", 0L);
            this.addConstant("KJpegRgb", 1L);
        }
    }
}
