/*
 * Names the eight orientations of a TIFF image, registered with EnumBase.
 */
package com.aspose.python.pdf.internal.tiffenums;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The values of the TIFF Orientation tag (274).
 */
public final class TiffOrientations extends EnumBase {
    /**
     * Each name says where row 0 and column 0 lie: TopLeft (1) has row 0 at the top and column 0
     * at the left, the usual order, and TopRight (2) mirrors that horizontally.
     */
    public static final int TopLeft = 1;
    public static final int TopRight = 2;
    public static final int BottomRight = 3;
    public static final int BottomLeft = 4;
    /**
     * From 5 on, rows and columns swap places, so showing the image needs a transpose and its
     * width and height trade.
     */
    public static final int LeftTop = 5;
    public static final int RightTop = 6;
    public static final int RightBottom = 7;
    public static final int LeftBottom = 8;

    private TiffOrientations() {
    }

    static {
        register(new ValueNameMapper(TiffOrientations.class, Integer.class) {
            {
                addValue("TopLeft", 1L);
                addValue("TopRight", 2L);
                addValue("BottomRight", 3L);
                addValue("BottomLeft", 4L);
                addValue("LeftTop", 5L);
                addValue("RightTop", 6L);
                addValue("RightBottom", 7L);
                addValue("LeftBottom", 8L);
            }
        });
    }
}
