/*
 * Integer constants for resize modes, with a static block that registers each name and value with
 * the enum base. Values 1 to 5 keep a corner or the center of the source aligned with the result.
 * ResizeFilter accepts only those five and rejects any other value.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class ResizeType extends EnumBase {
    public static final int NONE = 0;

    public static final int LEFT_TOP_TO_LEFT_TOP = 1;

    public static final int RIGHT_TOP_TO_RIGHT_TOP = 2;

    public static final int RIGHT_BOTTOM_TO_RIGHT_BOTTOM = 3;

    public static final int LEFT_BOTTOM_TO_LEFT_BOTTOM = 4;

    public static final int CENTER_TO_CENTER = 5;

    public static final int LANCZOS_RESAMPLE = 6;

    public static final int NEAREST_NEIGHBOUR_RESAMPLE = 7;

    private ResizeType() {
    }

    static {
        register(new PlainInfo(ResizeType.class, Integer.class) {
            {
                // These names and numbers must stay in step with the constants above.
                addValue("None", 0L);
                addValue("LeftTopToLeftTop", 1L);
                addValue("RightTopToRightTop", 2L);
                addValue("RightBottomToRightBottom", 3L);
                addValue("LeftBottomToLeftBottom", 4L);
                addValue("CenterToCenter", 5L);
                addValue("LanczosResample", 6L);
                addValue("NearestNeighbourResample", 7L);
            }
        });
    }
}
