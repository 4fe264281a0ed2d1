/*
 * Lists character ranges, each with a short code and optional parallel arrays of low bounds, high
 * bounds and excluded values. The two unbounded constants hold null in all three arrays, so
 * callers must check for null before indexing them.
 */
package com.aspose.python.pdf.internal.font5;

public enum CharRange {
    BOUND_1((short) 0,     new short[]{0x20}, new short[]{0x7f}, null),
    BOUND_2((short) 1,     new short[]{0x20, 0x7f}, new short[]{0xa0, 0xff}, null),
    BOUND_3((short) 2,     new short[]{0}, new short[]{0xff}, new short[]{0,0x7,0xf,0x1b}),
    UNBOUND_ITELLIFONT((short) 10, null, null, null),
    UNBOUND_TRUETYPE((short) 11,   null, null, null);

    short code;
    short[] lowBounds;
    short[] highBounds;
    short[] excluded;

    public static CharRange[] copyValues() {
        return values().clone();
    }

    public static CharRange fromName(String name) {
        return Enum.valueOf(CharRange.class, name);
    }

    CharRange(short code, short[] lowBounds, short[] highBounds, short[] excluded) {
        this.code = code;
        this.lowBounds = lowBounds;
        this.highBounds = highBounds;
        this.excluded = excluded;
    }

    /**
     * The short code is widened to int, so the codes 0, 1, 2, 10 and 11 come back unchanged.
     */
    public int getCode() {
        return code;
    }

    public short[] getLowBounds() {
        return lowBounds;
    }

    public short[] getHighBounds() {
        return highBounds;
    }

    public short[] getExcluded() {
        return excluded;
    }
}
