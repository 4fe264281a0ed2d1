/*
 * Describes a line style: one flags int packs a base dash value together with fill-mode and
 * stretch-mode bits, alongside a dash offset and an optional dash array. Each of the three
 * factories picks the base value (0, a pen style's value, or 7 with a caller-supplied array). The
 * private constructor then ORs in the fill and stretch bits.
 */
package com.aspose.python.barcode.internal.drawing2;

import com.aspose.python.barcode.internal.constants2.FillMode;
import com.aspose.python.barcode.internal.constants2.PenStyle;
import com.aspose.python.barcode.internal.constants2.StretchMode;

public final class LineStyle implements Cloneable
{
     int flags;
     int dashOffset;
     int[] dashArray;
    
    /**
     * A null fillMode or stretchMode simply contributes no bits, so flags keeps only the base
     * value passed in.
     */
    private LineStyle(final int flags, final int dashOffset, final FillMode fillMode, final StretchMode stretchMode, final int[] dashArray) {
        this.flags = flags;
        if (fillMode != null) {
            this.flags |= fillMode.getFlags();
        }
        if (stretchMode != null) {
            this.flags |= stretchMode.getBits();
        }
        this.dashOffset = dashOffset;
        this.dashArray = dashArray;
    }
    
    public static LineStyle of(final int dashOffset, final FillMode fillMode, final StretchMode stretchMode) {
        return new LineStyle(0, dashOffset, fillMode, stretchMode, null);
    }
    
    /**
     * Only the dash style is required; fill and stretch modes may still be null.
     */
    public static LineStyle ofDashStyle(final int dashOffset, final PenStyle dashStyle, final FillMode fillMode, final StretchMode stretchMode) {
        if (dashStyle == null) {
            throw new IllegalArgumentException("DashStyle can't be null");
        }
        return new LineStyle(dashStyle.getValue(), dashOffset, fillMode, stretchMode, null);
    }
    
    /**
     * The array must be non-empty. It is stored by reference, so later changes the caller makes to
     * it show through getDashArray.
     */
    public static LineStyle ofDashArray(final int dashOffset, final int[] dashArray, final FillMode fillMode, final StretchMode stretchMode) {
        if (dashArray == null) {
            throw new IllegalArgumentException("dashArray can't be null");
        }
        if (dashArray.length == 0) {
            throw new IllegalArgumentException("dashArray can't be empty");
        }
        // 7 marks a user-defined dash pattern
        return new LineStyle(7, dashOffset, fillMode, stretchMode, dashArray);
    }
    
    /**
     * The dash kind, fill bits and stretch bits are not kept separately; they exist only combined
     * in this one value.
     */
    public int getFlags() {
        return this.flags;
    }
    
    public int getDashOffset() {
        return this.dashOffset;
    }
    
    public int[] getDashArray() {
        return this.dashArray;
    }
}
