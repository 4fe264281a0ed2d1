package com.aspose.python.barcode.internal.gdi;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

/** GDI text alignment flags, stored as {@code long} values. */
@TypeMarker
public final class TextAlignFlags extends EnumBase {
    /**
     * NO_UPDATE_CP, LEFT and TOP are all zero. They are the defaults of their groups and cannot be
     * tested with a bit mask.
     */
    public static final long NO_UPDATE_CP = 0;
    public static final long LEFT = 0;
    public static final long TOP = 0;
    public static final long UPDATE_CP = 1;
    public static final long RIGHT = 2;
    /**
     * CENTER contains the RIGHT bit and BASELINE contains the BOTTOM bit. To test these, mask the
     * whole group and compare the result instead of testing single bits.
     */
    public static final long CENTER = 6;
    public static final long BOTTOM = 8;
    public static final long BASELINE = 24;
    public static final long RTL_READING = 256;

    static {
        // The registered names and values mirror the constants above, so a new flag has to be
        // added in both places.
        register(new FlagsInfo(TextAlignFlags.class, Long.class) {
            {
                addValue("TA_NOUPDATECP", 0L); //No update of current position
                addValue("TA_LEFT", 0L); //Reference point on left
                addValue("TA_TOP", 0L); //Reference point on top
                addValue("TA_UPDATECP", 1L); //Update current position after each call to drawing methods.
                addValue("TA_RIGHT", 2L); //Reference point on right
                addValue("TA_CENTER", 6L); //Reference point at center
                addValue("TA_BOTTOM", 8L); //Reference point on bottom
                addValue("TA_BASELINE", 24L); //Reference point on baseline
                addValue("TA_RTLREADING", 256L); //Always right to left reading order (Hebrew or Arabic)
            }
        });
    }

    private TextAlignFlags() {
    }
}
