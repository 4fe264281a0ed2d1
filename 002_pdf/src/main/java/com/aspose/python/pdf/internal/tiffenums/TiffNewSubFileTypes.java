/*
 * Names the values of a NewSubfileType entry, registered with EnumBase.
 */
package com.aspose.python.pdf.internal.tiffenums;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The values of the TIFF NewSubfileType tag (254).
 */
public final class TiffNewSubFileTypes extends EnumBase {
    /**
     * The values after 0 are single bits (1, 2 and 4), which a file may combine: 3 marks a
     * reduced-resolution page image, while 0 is a plain full-resolution image.
     */
    public static final int FileTypeDefault = 0;
    public static final int FileTypeReducedImage = 1;
    public static final int FileTypePage = 2;
    public static final int FileTypeMask = 4;

    private TiffNewSubFileTypes() {
    }

    static {
        register(new ValueNameMapper(TiffNewSubFileTypes.class, Integer.class) {
            {
                addValue("FileTypeDefault", 0L);
                addValue("FileTypeReducedImage", 1L);
                addValue("FileTypePage", 2L);
                addValue("FileTypeMask", 4L);
            }
        });
    }
}
