/*
 * Stores a 5-by-5 grid of floats in twenty-five separate fields named by row and column, so m23 is
 * row 2, column 3. Values come in through the default constructor (which builds the identity), a
 * copy out of a float[][] array, the indexed set(row, column, value), or one setter per cell. They
 * go out through the matching indexed get or the per-cell getters. The indexed methods and the
 * named accessors share the same fields, so a value written one way is read back the other way.
 * Nothing here combines cells or computes with them; the class is plain mutable storage.
 */
package com.aspose.python.barcode.internal.exif;

public final class ColorMatrix {
    /**
     * Each field mXY holds row X, column Y, where X and Y run 0 to 4. These are the same ranges
     * that get and set accept as their first and second arguments.
     */
    private float m00;
    private float m01;
    private float m02;
    private float m03;
    private float m04;
    private float m10;
    private float m11;
    private float m12;
    private float m13;
    private float m14;
    private float m20;
    private float m21;
    private float m22;
    private float m23;
    private float m24;
    private float m30;
    private float m31;
    private float m32;
    private float m33;
    private float m34;
    private float m40;
    private float m41;
    private float m42;
    private float m43;
    private float m44;

    /**
     * Builds the identity: the five diagonal cells m00, m11, m22, m33 and m44 are 1 and the other
     * twenty are 0, so get(r, c) returns 1 when r equals c and 0 otherwise.
     */
    public ColorMatrix() {
        m01 = m02 = m03 = m04 = m10 = m12 = m13 = m14 = m20 = m21 = m23 = m24 = m30 = m31 = m32 = m34 = m40 = m41 = m42 = m43 = 0;
        m00 = m11 = m22 = m33 = m44 = 1;
    }

    /**
     * Copies twenty-five floats out of values, reading values[r][c] into mrc; the array itself is
     * not kept, so later changes to it do not reach this matrix. It needs at least five rows of at
     * least five entries each: fewer rows or a shorter row throw ArrayIndexOutOfBoundsException,
     * and a null array or row throws NullPointerException. Entries past index 4 in either
     * dimension are ignored, so a 6-by-6 array loads just its top-left 5-by-5 block.
     */
    public ColorMatrix(float[][] values) {
        // The explicit super() call runs Object's constructor and has no effect on the cells.
        super();
        m00 = values[0][0];
        m01 = values[0][1];
        m02 = values[0][2];
        m03 = values[0][3];
        m04 = values[0][4];

        m10 = values[1][0];
        m11 = values[1][1];
        m12 = values[1][2];
        m13 = values[1][3];
        m14 = values[1][4];

        m20 = values[2][0];
        m21 = values[2][1];
        m22 = values[2][2];
        m23 = values[2][3];
        m24 = values[2][4];

        m30 = values[3][0];
        m31 = values[3][1];
        m32 = values[3][2];
        m33 = values[3][3];
        m34 = values[3][4];

        m40 = values[4][0];
        m41 = values[4][1];
        m42 = values[4][2];
        m43 = values[4][3];
        m44 = values[4][4];
    }

    /**
     * Returns the cell at row monom, column index by switching first on the row and then on the
     * column, so get(2, 4) returns m24. Either argument outside 0..4, negative ones included,
     * throws IndexOutOfBoundsException with the same message, whichever argument is wrong.
     */
    public float get(int monom, int index) {
        switch (monom) {
            case 0:
                switch (index) {
                    case 0:
                        return m00;
                    case 1:
                        return m01;
                    case 2:
                        return m02;
                    case 3:
                        return m03;
                    case 4:
                        return m04;
                    default:
                        // Row 0 with a column outside 0..4, for example get(0, 5), ends here; each
                        // row case has its own default that throws the same exception.
                        throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
                }
            case 1:
                switch (index) {
                    case 0:
                        return m10;
                    case 1:
                        return m11;
                    case 2:
                        return m12;
                    case 3:
                        return m13;
                    case 4:
                        return m14;
                    default:
                        throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
                }
            case 2:
                switch (index) {
                    case 0:
                        return m20;
                    case 1:
                        return m21;
                    case 2:
                        return m22;
                    case 3:
                        return m23;
                    case 4:
                        return m24;
                    default:
                        throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
                }
            case 3:
                switch (index) {
                    case 0:
                        return m30;
                    case 1:
                        return m31;
                    case 2:
                        return m32;
                    case 3:
                        return m33;
                    case 4:
                        return m34;
                    default:
                        throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
                }
            case 4:
                switch (index) {
                    case 0:
                        return m40;
                    case 1:
                        return m41;
                    case 2:
                        return m42;
                    case 3:
                        return m43;
                    case 4:
                        return m44;
                    default:
                        throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
                }
            default:
                // A row outside 0..4 is rejected here before the column is looked at, so get(7, 0)
                // and get(-1, 2) both throw.
                throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
        }
    }

    /**
     * Writes val into the cell at row monom, column index, using the same two-level switch as get,
     * and returns right after the single assignment, so set(4, 0, 2f) changes only m40. An
     * argument outside 0..4 throws IndexOutOfBoundsException before any field changes, so a failed
     * call leaves the matrix as it was.
     */
    public void set(int monom, int index, float val) {
        switch (monom) {
            case 0:
                switch (index) {
                    case 0:
                        m00 = val;
                        return;
                    case 1:
                        m01 = val;
                        return;
                    case 2:
                        m02 = val;
                        return;
                    case 3:
                        m03 = val;
                        return;
                    case 4:
                        m04 = val;
                        return;
                    default:
                        throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
                }
            case 1:
                switch (index) {
                    case 0:
                        m10 = val;
                        return;
                    case 1:
                        m11 = val;
                        return;
                    case 2:
                        m12 = val;
                        return;
                    case 3:
                        m13 = val;
                        return;
                    case 4:
                        m14 = val;
                        return;
                    default:
                        throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
                }
            case 2:
                switch (index) {
                    case 0:
                        m20 = val;
                        return;
                    case 1:
                        m21 = val;
                        return;
                    case 2:
                        m22 = val;
                        return;
                    case 3:
                        m23 = val;
                        return;
                    case 4:
                        m24 = val;
                        return;
                    default:
                        throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
                }
            case 3:
                switch (index) {
                    case 0:
                        m30 = val;
                        return;
                    case 1:
                        m31 = val;
                        return;
                    case 2:
                        m32 = val;
                        return;
                    case 3:
                        m33 = val;
                        return;
                    case 4:
                        m34 = val;
                        return;
                    default:
                        throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
                }
            case 4:
                switch (index) {
                    case 0:
                        m40 = val;
                        return;
                    case 1:
                        m41 = val;
                        return;
                    case 2:
                        m42 = val;
                        return;
                    case 3:
                        m43 = val;
                        return;
                    case 4:
                        m44 = val;
                        return;
                    default:
                        throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
                }
            default:
                // An out-of-range row throws here without the column being checked, for example
                // set(5, 0, 1f).
                throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
        }
    }

    /**
     * Each getMrc and setMrc pair reaches the same field as get(r, c) and set(r, c, value), with
     * no range check because the name fixes the cell.
     */
    public float getM00() {
        return m00;
    }

    public void setM00(float value) {
        m00 = value;
    }

    public float getM01() {
        return m01;
    }

    public void setM01(float value) {
        m01 = value;
    }

    public float getM02() {
        return m02;
    }

    public void setM02(float value) {
        m02 = value;
    }

    public float getM03() {
        return m03;
    }

    public void setM03(float value) {
        m03 = value;
    }

    public float getM04() {
        return m04;
    }

    public void setM04(float value) {
        m04 = value;
    }

    public float getM10() {
        return m10;
    }

    public void setM10(float value) {
        m10 = value;
    }

    /**
     * m11 is one of the five diagonal cells that the default constructor sets to 1; the other
     * cells in its row start at 0.
     */
    public float getM11() {
        return m11;
    }

    public void setM11(float value) {
        m11 = value;
    }

    public float getM12() {
        return m12;
    }

    public void setM12(float value) {
        m12 = value;
    }

    public float getM13() {
        return m13;
    }

    public void setM13(float value) {
        m13 = value;
    }

    public float getM14() {
        return m14;
    }

    public void setM14(float value) {
        m14 = value;
    }

    public float getM20() {
        return m20;
    }

    public void setM20(float value) {
        m20 = value;
    }

    public float getM21() {
        return m21;
    }

    public void setM21(float value) {
        m21 = value;
    }

    public float getM22() {
        return m22;
    }

    public void setM22(float value) {
        m22 = value;
    }

    public float getM23() {
        return m23;
    }

    public void setM23(float value) {
        m23 = value;
    }

    public float getM24() {
        return m24;
    }

    public void setM24(float value) {
        m24 = value;
    }

    public float getM30() {
        return m30;
    }

    public void setM30(float value) {
        m30 = value;
    }

    public float getM31() {
        return m31;
    }

    public void setM31(float value) {
        m31 = value;
    }

    public float getM32() {
        return m32;
    }

    public void setM32(float value) {
        m32 = value;
    }

    public float getM33() {
        return m33;
    }

    public void setM33(float value) {
        m33 = value;
    }

    public float getM34() {
        return m34;
    }

    public void setM34(float value) {
        m34 = value;
    }

    /**
     * Row 4 starts as 0, 0, 0, 0, 1 after the default constructor. Its cells change only through
     * these setters, set, or the array constructor, since the fields are private.
     */
    public float getM40() {
        return m40;
    }

    public void setM40(float value) {
        m40 = value;
    }

    public float getM41() {
        return m41;
    }

    public void setM41(float value) {
        m41 = value;
    }

    public float getM42() {
        return m42;
    }

    public void setM42(float value) {
        m42 = value;
    }

    public float getM43() {
        return m43;
    }

    public void setM43(float value) {
        m43 = value;
    }

    public float getM44() {
        return m44;
    }

    public void setM44(float value) {
        m44 = value;
    }
}
