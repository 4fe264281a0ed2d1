/*
 * Defines four integer codes for kinds of image source (unknown, vector, raster and image stack)
 * and registers each with EnumBase under a display name. The private constructor means the class
 * is used only through its constants and its registration.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Enum ImageSourceKind.
 */
public final class ImageSourceKind extends
        EnumBase {
    /** Constant Unknown */
    public static final int UNKNOWN = 0x0;
    /** Constant Vector */
    public static final int VECTOR = 0x1;
    /** Constant Raster */
    public static final int RASTER = 0x2;
    /** Constant ImageStack */
    public static final int IMAGE_STACK = 0x3;

    static {
        // Runs once when the class is initialised, pairing each display name with its integer
        // value.
        EnumBase.register(new
                                                                    EnumBase.EnumBuilder(
                ImageSourceKind.class, Integer.class) {
            {
                addConstant("Unknown", UNKNOWN);
                addConstant("Vector", VECTOR);
                addConstant("Raster", RASTER);
                addConstant("ImageStack", IMAGE_STACK);
            }
        });
    }

    private ImageSourceKind() {}
}
