/*
 * Defines four picture mode values and registers a name for each with EnumBase.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class PictureMode extends EnumBase {
    /**
     * Values 3 to 6 have no constant, so the values jump from RESHAPE at 2 to CROP at 7.
     */
    public static final int NORMAL = 0,
        ROTATE = 1,
        RESHAPE = 2,
        CROP = 7;

    static {
        EnumBase.register(new EnumBase.ValueNameMapper(PictureMode.class, Integer.class) {
            {
                addValue("Normal", 0L);
                addValue("Rotate", 1L);
                addValue("Reshape", 2L);
                addValue("Crop", 7L);
            }
        });
    }

    private PictureMode() {
    }
}
