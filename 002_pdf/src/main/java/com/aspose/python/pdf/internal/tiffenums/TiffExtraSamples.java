/*
 * Names the meanings an ExtraSamples entry can give an extra channel, and registers them with
 * EnumBase.
 */
package com.aspose.python.pdf.internal.tiffenums;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The values of the TIFF ExtraSamples tag (338).
 */
public final class TiffExtraSamples extends EnumBase {
    public static final int Unspecified = 0;
    /**
     * Associated alpha means the color channels are already multiplied by alpha; unassociated
     * alpha leaves them as they are.
     */
    public static final int AssociatedAlpha = 1;
    public static final int UnassociatedAlpha = 2;

    private TiffExtraSamples() {
    }

    static {
        register(new ValueNameMapper(TiffExtraSamples.class, Integer.class) {
            {
                addValue("Unspecified", 0L);
                addValue("AssociatedAlpha", 1L);
                addValue("UnassociatedAlpha", 2L);
            }
        });
    }
}
