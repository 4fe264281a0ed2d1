/*
 * Declares four long flag constants and registers them with EnumBase as a flags type, each under a
 * display name; the private constructor keeps the class from being instantiated.
 */
package com.aspose.python.barcode.internal.icc;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

/**
 This enumeration describes the set of flags that defines the image device
 attributes
 */
@TypeMarker
final class ImageFlags extends EnumBase {
    /**
     * Each constant occupies its own bit (1, 2, 4, 8), so a combination such as transparency |
     * mediaNegative = 5 can be split back into its names.
     */
    public static final long transparency = 0x00000001;
    public static final long matte = 0x00000002;
    public static final long mediaNegative = 0x00000004;
    public static final long mediaBlackAndWhite = 0x00000008;

    static {
        EnumBase.register(new FlagsInfo(ImageFlags.class, Long.class) {
            {
                addValue("Transparency", transparency);
                addValue("Matte", matte);
                addValue("MediaNegative", mediaNegative);
                addValue("MediaBlackAndWhite", mediaBlackAndWhite);
            }
        });
    }
    private ImageFlags() {
    }
}
