/*
 * Integer codes for image size modes, each registered under a display name. The constants and the
 * values passed to addValue must stay identical for name lookups to match.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class ImageSizeMode extends EnumBase {
    public static final int NONE = 0;
    public static final int BIG_RECTANGULAR = 1;
    public static final int SMALL_RECTANGULAR = 2;

    private ImageSizeMode() {
    }

    static {
        register(new PlainInfo(ImageSizeMode.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("BigRectangular", 1L);
                addValue("SmallRectangular", 2L);
            }
        });
    }
}
