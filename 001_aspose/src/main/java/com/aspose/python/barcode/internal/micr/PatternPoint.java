/*
 * One sample point of a BarPattern. x and y are fractions of a cell's width and height, and flag
 * says whether the point should read light or dark. Supports field-wise copying and exact value
 * equality.
 */
package com.aspose.python.barcode.internal.micr;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

class PatternPoint extends TypedBase {
    /**
     * Leaves x and y at 0 and flag false, the Java defaults, for copy() to fill in.
     */
    public PatternPoint() {
    }

    public PatternPoint(float x, float y, boolean flag) {
        this.x = x;
        this.y = y;
        this.flag = flag;
    }

    public void copyTo(PatternPoint arg_var_1) {
        arg_var_1.x = this.x;
        arg_var_1.y = this.y;
        arg_var_1.flag = this.flag;
    }

    public PatternPoint copy() {
        PatternPoint val = new PatternPoint();
        this.copyTo(val);
        return val;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean valueEquals(PatternPoint val) {
        // Uses exact float comparison, so coordinates computed by different arithmetic may not
        // compare equal.
        if ((val.x == this.x) && (val.y == this.y) && (val.flag == this.flag)) {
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
        } else if (!(rhs instanceof PatternPoint)) {
            return false;
        } else {
            return this.valueEquals((PatternPoint) rhs);
        }
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object arg0) {
        this.copyTo((PatternPoint) arg0);
    }

    public float x;
    public float y;
    public boolean flag;
}
