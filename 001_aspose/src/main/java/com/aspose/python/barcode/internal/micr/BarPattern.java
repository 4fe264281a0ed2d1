/*
 * Describes one MICR character shape that a cell is tested against. It holds the character code,
 * sample points with expected light or dark flags, an expected width-to-height ratio and an
 * inverted flag. It supports field-wise copying and value equality.
 */
package com.aspose.python.barcode.internal.micr;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

class BarPattern extends TypedBase {
    /**
     * Copies the fields into the target. The points array reference is shared, not duplicated, so
     * edits to its elements show in both objects.
     */
    public void copyTo(BarPattern arg_var_1) {
        arg_var_1.code = this.code;
        arg_var_1.points = this.points;
        arg_var_1.scale = this.scale;
        arg_var_1.inverted = this.inverted;
    }

    public BarPattern copy() {
        BarPattern val = new BarPattern();
        this.copyTo(val);
        return val;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * Scale is compared with exact float ==, so nearly equal ratios count as different.
     */
    private boolean matches(BarPattern val) {
        if ((val.code == this.code) && TypeHelper.equalsOrSame(val.points, this.points) && (val.scale == this.scale) && (val.inverted == this.inverted)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean equals(Object rhs) {
        if (TypeHelper.isSameReference(null, rhs)) {
            return false;
        } else if (TypeHelper.isSameReference(this, rhs)) {
            return true;
        } else if (!(rhs instanceof BarPattern)) {
            return false;
        } else {
            return this.matches((BarPattern) rhs);
        }
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object arg0) {
        this.copyTo((BarPattern) arg0);
    }

    public char code;
    public PatternPoint[] points;
    public float scale;
    public boolean inverted;
}
