/*
 * Int constants for the resize modes, also registered with EnumBase under the names in the static
 * block. Values 1 to 5 are alignment modes and 6 and 7 are resampling filters; Resampler.create
 * maps these to its subclasses and rejects 0.
 */
package com.aspose.python.pdf.internal.imaging5;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class ResizeType extends EnumBase {
    public static final int NONE = 0;
    public static final int LEFT_TOP_TO_LEFT_TOP = 1;
    public static final int RIGHT_TOP_TO_RIGHT_TOP = 2;
    public static final int RIGHT_BOTTOM_TO_RIGHT_BOTTOM = 3;
    public static final int LEFT_BOTTOM_TO_LEFT_BOTTOM = 4;
    public static final int CENTER_TO_CENTER = 5;
    public static final int LANCZOS_RESAMPLE = 6;
    public static final int NEAREST_NEIGHBOUR_RESAMPLE = 7;

    /**
     * The private constructor means the class only carries constants and is not instantiated.
     */
    private ResizeType() {
    }

    static {
        // Each registered name uses the same number as its constant, so the int constants and
        // these entries must change together when a value is added.
        EnumBase.register(new EnumBase.EnumBuilder(ResizeType.class, Integer.class) {
            {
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
