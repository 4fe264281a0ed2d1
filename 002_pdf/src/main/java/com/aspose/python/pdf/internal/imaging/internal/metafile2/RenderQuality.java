/*
 * Names rendering quality levels as int constants and registers them with EnumBase as a plain,
 * non-flags enum when the class is initialized.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

final class RenderQuality extends EnumBase {
    public static final int GdiDefault = 0;
    public static final int HighSpeed = 1;
    public static final int HighQuality = 2;
    public static final int None = 3;
    public static final int Half = 4;
    /**
     * Invalid is the only negative member, below the 0 to 4 run used by the rest.
     */
    public static final int Invalid = -1;

    private RenderQuality() {
    }

    static {
        EnumBase.register(new RenderQualityRegistrar());
    }

    private static final class RenderQualityRegistrar extends EnumBase.EnumBuilder {
        RenderQualityRegistrar() {
            super(RenderQuality.class, Integer.class);
            addConstant("GdiDefault", 0L);
            addConstant("HighSpeed", 1L);
            addConstant("HighQuality", 2L);
            addConstant("None", 3L);
            addConstant("Half", 4L);
            addConstant("Invalid", -1L);
        }
    }
}
