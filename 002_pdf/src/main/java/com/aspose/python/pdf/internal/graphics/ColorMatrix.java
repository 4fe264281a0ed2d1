/*
 * Holds a 5-by-5 float matrix as 25 separate fields, one per row and column, and a new instance
 * starts as the identity. Values go in through the validating array constructor, the per-cell
 * setters or set_Item, and come out through the getters, get_Item or getMatrix. getMatrix always
 * builds a fresh array, and setMatrix copies values back into the fields. Because of this, no
 * caller ever holds a reference to the stored values, and the array view and the fields stay in
 * step.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public final class ColorMatrix {
    /**
     * Rows and columns both hold five elements, so the dimension count reuses this value and the
     * total is 5 * 5 = 25.
     */
    public static final int MATRIX_DIMENSION_ELEMENTS_COUNT = 5;

    public static final int MATRIX_DIMENSIONS_COUNT = MATRIX_DIMENSION_ELEMENTS_COUNT;

    public static final int MATRIX_TOTAL_ELEMENTS_COUNT = MATRIX_DIMENSION_ELEMENTS_COUNT * MATRIX_DIMENSIONS_COUNT;

    /**
     * Each field named matrixRC holds row R, column C; for example, matrix34 is the cell getMatrix
     * returns as result[3][4].
     */
    private float matrix00;
    private float matrix01;
    private float matrix02;
    private float matrix03;
    private float matrix04;

    private float matrix10;
    private float matrix11;
    private float matrix12;
    private float matrix13;
    private float matrix14;

    private float matrix20;
    private float matrix21;
    private float matrix22;
    private float matrix23;
    private float matrix24;

    private float matrix30;
    private float matrix31;
    private float matrix32;
    private float matrix33;
    private float matrix34;

    private float matrix40;
    private float matrix41;
    private float matrix42;
    private float matrix43;
    private float matrix44;

    /**
     * Sets the five diagonal cells to 1 and leaves the other 20 at Java's default of 0, which
     * gives the identity matrix.
     */
    public ColorMatrix() {
        this.matrix00 = 1.0f;
        this.matrix11 = 1.0f;
        this.matrix22 = 1.0f;
        this.matrix33 = 1.0f;
        this.matrix44 = 1.0f;
    }

    /**
     * Checks the whole shape before any field is written. A null outer array, an outer length
     * other than 5, a null row, or a row length other than 5 each throw, and the fields stay
     * unchanged. Valid values are then copied into the fields, so later edits to the caller's
     * array do not affect this matrix.
     */
    public ColorMatrix(float[][] newColorMatrix) {
        if (newColorMatrix == null) {
            throw new ArgumentNullException("newColorMatrix");
        }
        // An outer array of 4 or 6 rows fails here, and the message names the required count of 5.
        if (newColorMatrix.length != MATRIX_DIMENSIONS_COUNT) {
            throw new ArgumentOutOfRangeException("newColorMatrix", StringHelper.format("The number of dimensions should be equal to {0}.", new Object[]{MATRIX_DIMENSIONS_COUNT}));
        }
        for (int i = 0; i < MATRIX_DIMENSIONS_COUNT; i++) {
            if (newColorMatrix[i] == null) {
                throw new ArgumentNullException("newColorMatrix", "The elements of each dimension cannot be null.");
            }
            if (newColorMatrix[i].length != MATRIX_DIMENSION_ELEMENTS_COUNT) {
                throw new ArgumentOutOfRangeException("newColorMatrix", StringHelper.format("The number of elements in each dimension should be equal to {0}.", new Object[]{MATRIX_DIMENSION_ELEMENTS_COUNT}));
            }
        }
        setMatrix(newColorMatrix);
    }

    /**
     * Each getter and setter reads or writes one cell field directly, with no check on the value,
     * such as for NaN or range.
     */
    public float getMatrix00() {
        return matrix00;
    }

    public void setMatrix00(float matrix00) {
        this.matrix00 = matrix00;
    }

    public float getMatrix01() {
        return matrix01;
    }

    public void setMatrix01(float matrix01) {
        this.matrix01 = matrix01;
    }

    public float getMatrix02() {
        return matrix02;
    }

    public void setMatrix02(float matrix02) {
        this.matrix02 = matrix02;
    }

    public float getMatrix03() {
        return matrix03;
    }

    public void setMatrix03(float matrix03) {
        this.matrix03 = matrix03;
    }

    public float getMatrix04() {
        return matrix04;
    }

    public void setMatrix04(float matrix04) {
        this.matrix04 = matrix04;
    }

    public float getMatrix10() {
        return matrix10;
    }

    public void setMatrix10(float matrix10) {
        this.matrix10 = matrix10;
    }

    public float getMatrix11() {
        return matrix11;
    }

    public void setMatrix11(float matrix11) {
        this.matrix11 = matrix11;
    }

    public float getMatrix12() {
        return matrix12;
    }

    public void setMatrix12(float matrix12) {
        this.matrix12 = matrix12;
    }

    public float getMatrix13() {
        return matrix13;
    }

    public void setMatrix13(float matrix13) {
        this.matrix13 = matrix13;
    }

    public float getMatrix14() {
        return matrix14;
    }

    public void setMatrix14(float matrix14) {
        this.matrix14 = matrix14;
    }

    public float getMatrix20() {
        return matrix20;
    }

    public void setMatrix20(float matrix20) {
        this.matrix20 = matrix20;
    }

    public float getMatrix21() {
        return matrix21;
    }

    public void setMatrix21(float matrix21) {
        this.matrix21 = matrix21;
    }

    public float getMatrix22() {
        return matrix22;
    }

    public void setMatrix22(float matrix22) {
        this.matrix22 = matrix22;
    }

    public float getMatrix23() {
        return matrix23;
    }

    public void setMatrix23(float matrix23) {
        this.matrix23 = matrix23;
    }

    public float getMatrix24() {
        return matrix24;
    }

    public void setMatrix24(float matrix24) {
        this.matrix24 = matrix24;
    }

    public float getMatrix30() {
        return matrix30;
    }

    public void setMatrix30(float matrix30) {
        this.matrix30 = matrix30;
    }

    public float getMatrix31() {
        return matrix31;
    }

    public void setMatrix31(float matrix31) {
        this.matrix31 = matrix31;
    }

    public float getMatrix32() {
        return matrix32;
    }

    public void setMatrix32(float matrix32) {
        this.matrix32 = matrix32;
    }

    public float getMatrix33() {
        return matrix33;
    }

    public void setMatrix33(float matrix33) {
        this.matrix33 = matrix33;
    }

    public float getMatrix34() {
        return matrix34;
    }

    public void setMatrix34(float matrix34) {
        this.matrix34 = matrix34;
    }

    public float getMatrix40() {
        return matrix40;
    }

    public void setMatrix40(float matrix40) {
        this.matrix40 = matrix40;
    }

    public float getMatrix41() {
        return matrix41;
    }

    public void setMatrix41(float matrix41) {
        this.matrix41 = matrix41;
    }

    public float getMatrix42() {
        return matrix42;
    }

    public void setMatrix42(float matrix42) {
        this.matrix42 = matrix42;
    }

    public float getMatrix43() {
        return matrix43;
    }

    public void setMatrix43(float matrix43) {
        this.matrix43 = matrix43;
    }

    public float getMatrix44() {
        return matrix44;
    }

    public void setMatrix44(float matrix44) {
        this.matrix44 = matrix44;
    }

    /**
     * Checks both indexes, then builds the whole array with getMatrix just to read one cell. For
     * example, get_Item(2, 2) on a new matrix returns 1 and get_Item(2, 3) returns 0.
     */
    public float get_Item(int row, int column) {
        checkIndex(row, column);
        return getMatrix()[row][column];
    }

    /**
     * Writing one cell is a full round trip: all 25 fields are copied into a new array, one cell
     * is changed, and setMatrix writes all 25 back.
     */
    public void set_Item(int row, int column, float value) {
        checkIndex(row, column);
        float[][] newValue = getMatrix();
        newValue[row][column] = value;
        setMatrix(newValue);
    }

    /**
     * Returns a new array on every call, so editing the result does not change the matrix; changes
     * must go through the setters or set_Item.
     */
    public float[][] getMatrix() {
        float[][] result = new float[MATRIX_DIMENSIONS_COUNT][];

        for (int i = 0; i < MATRIX_DIMENSIONS_COUNT; i++) {
            result[i] = new float[MATRIX_DIMENSION_ELEMENTS_COUNT];
        }

        result[0][0] = matrix00;
        result[0][1] = matrix01;
        result[0][2] = matrix02;
        result[0][3] = matrix03;
        result[0][4] = matrix04;
        result[1][0] = matrix10;
        result[1][1] = matrix11;
        result[1][2] = matrix12;
        result[1][3] = matrix13;
        result[1][4] = matrix14;
        result[2][0] = matrix20;
        result[2][1] = matrix21;
        result[2][2] = matrix22;
        result[2][3] = matrix23;
        result[2][4] = matrix24;
        result[3][0] = matrix30;
        result[3][1] = matrix31;
        result[3][2] = matrix32;
        result[3][3] = matrix33;
        result[3][4] = matrix34;
        result[4][0] = matrix40;
        result[4][1] = matrix41;
        result[4][2] = matrix42;
        result[4][3] = matrix43;
        result[4][4] = matrix44;

        return result;
    }

    /**
     * Both indexes must lie in 0 to 4. The column is checked against the dimension count, which
     * equals the element count because the matrix is square. For example, (5, 0) fails the row
     * check with the parameter name "row", and (0, -1) fails with the parameter name "column".
     */
    private static void checkIndex(int row, int col) {
        if (row < 0 || row >= MATRIX_DIMENSIONS_COUNT) {
            throw new ArgumentOutOfRangeException("row", StringHelper.format("The row number should be positive and less than {0}.", new Object[]{MATRIX_DIMENSIONS_COUNT}));
        }
        if (col < 0 || col >= MATRIX_DIMENSIONS_COUNT) {
            throw new ArgumentOutOfRangeException("column", StringHelper.format("The column number should be positive and less than {0}.", new Object[]{MATRIX_DIMENSIONS_COUNT}));
        }
    }

    /**
     * Copies every cell into the fields and does no checks of its own. Callers must pass five rows
     * of at least five elements each, as the array constructor verifies and getMatrix guarantees.
     */
    private void setMatrix(float[][] newValue) {
        matrix00 = newValue[0][0];
        matrix01 = newValue[0][1];
        matrix02 = newValue[0][2];
        matrix03 = newValue[0][3];
        matrix04 = newValue[0][4];
        matrix10 = newValue[1][0];
        matrix11 = newValue[1][1];
        matrix12 = newValue[1][2];
        matrix13 = newValue[1][3];
        matrix14 = newValue[1][4];
        matrix20 = newValue[2][0];
        matrix21 = newValue[2][1];
        matrix22 = newValue[2][2];
        matrix23 = newValue[2][3];
        matrix24 = newValue[2][4];
        matrix30 = newValue[3][0];
        matrix31 = newValue[3][1];
        matrix32 = newValue[3][2];
        matrix33 = newValue[3][3];
        matrix34 = newValue[3][4];
        matrix40 = newValue[4][0];
        matrix41 = newValue[4][1];
        matrix42 = newValue[4][2];
        matrix43 = newValue[4][3];
        matrix44 = newValue[4][4];
    }
}
