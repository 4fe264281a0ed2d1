/*
 * Holds a 5 by 5 float matrix in 25 separate fields named by row then column. The no-argument
 * constructor builds the identity, and the array constructor checks the shape before copying
 * values in. Indexed access goes through toArray and assign, so each indexed read builds a new 5
 * by 5 array and each indexed write rewrites all 25 fields from one.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

public final class ColorMatrix
{
    /**
     * ELEMENT_COUNT is 5 * 5 = 25, the number of mRC fields.
     */
    public static final int ROWS = 5;
    public static final int COLUMNS = 5;
    public static final int ELEMENT_COUNT = ColorMatrix.ROWS * ColorMatrix.COLUMNS;
    /**
     * Field mRC holds row R, column C: toArray puts m12 at a[1][2], and assign reads it back from
     * the same cell.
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
     * Only the diagonal is set to 1, and every other field keeps Java's default 0f, which gives
     * the identity matrix.
     */
    public ColorMatrix()
    {
        m00 = m11 = m22 = m33 = m44 = 1f;
    }

    /**
     * Rejects null, a row count other than 5, any null row and any row whose length is not 5.
     */
    public ColorMatrix(float[][] newColorMatrix)
    {
        if(newColorMatrix == null)
        {
            throw new ArgumentNullException("newColorMatrix");
        }

        if(newColorMatrix.length != ColorMatrix.ROWS)
        {
            throw new ArgumentOutOfRangeException("newColorMatrix", StringHelper.format("The number of dimensions should be equal to {0}.", ColorMatrix.ROWS));
        }

        // All rows are checked before assign runs, because assign indexes [0..4][0..4] and would
        // fail partway through on a short row.
        for (int i = 0; i < ColorMatrix.ROWS; i++)
        {
            if(newColorMatrix[i] == null)
            {
                throw new ArgumentNullException("newColorMatrix",
                    "The elements of each dimension cannot be null.");
            }

            if(newColorMatrix[i].length != ColorMatrix.COLUMNS)
            {
                throw new ArgumentOutOfRangeException("newColorMatrix", StringHelper.format("The number of elements in each dimension should be equal to {0}.", ColorMatrix.COLUMNS));
            }
        }

        // Values are copied into primitive fields, so later changes to the caller's array do not
        // affect this matrix.
        assign(newColorMatrix);
    }

    /**
     * The field accessors read and write directly with no checks, so any float, including NaN or
     * an infinity, is stored as given.
     */
    public final float getM00()
    {
        return m00;
    }

    public final void setM00(float value)
    {
        m00 = value;
    }

    public final float getM01()
    {
        return m01;
    }

    public final void setM01(float value)
    {
        m01 = value;
    }

    public final float getM02()
    {
        return m02;
    }

    public final void setM02(float value)
    {
        m02 = value;
    }

    public final float getM03()
    {
        return m03;
    }

    public final void setM03(float value)
    {
        m03 = value;
    }

    public final float getM04()
    {
        return m04;
    }

    public final void setM04(float value)
    {
        m04 = value;
    }

    public final float getM10()
    {
        return m10;
    }

    public final void setM10(float value)
    {
        m10 = value;
    }

    public final float getM11()
    {
        return m11;
    }

    public final void setM11(float value)
    {
        m11 = value;
    }

    public final float getM12()
    {
        return m12;
    }

    public final void setM12(float value)
    {
        m12 = value;
    }

    public final float getM13()
    {
        return m13;
    }

    public final void setM13(float value)
    {
        m13 = value;
    }

    public final float getM14()
    {
        return m14;
    }

    public final void setM14(float value)
    {
        m14 = value;
    }

    public final float getM20()
    {
        return m20;
    }

    public final void setM20(float value)
    {
        m20 = value;
    }

    public final float getM21()
    {
        return m21;
    }

    public final void setM21(float value)
    {
        m21 = value;
    }

    public final float getM22()
    {
        return m22;
    }

    public final void setM22(float value)
    {
        m22 = value;
    }

    public final float getM23()
    {
        return m23;
    }

    public final void setM23(float value)
    {
        m23 = value;
    }

    public final float getM24()
    {
        return m24;
    }

    public final void setM24(float value)
    {
        m24 = value;
    }

    public final float getM30()
    {
        return m30;
    }

    public final void setM30(float value)
    {
        m30 = value;
    }

    public final float getM31()
    {
        return m31;
    }

    public final void setM31(float value)
    {
        m31 = value;
    }

    public final float getM32()
    {
        return m32;
    }

    public final void setM32(float value)
    {
        m32 = value;
    }

    public final float getM33()
    {
        return m33;
    }

    public final void setM33(float value)
    {
        m33 = value;
    }

    public final float getM34()
    {
        return m34;
    }

    public final void setM34(float value)
    {
        m34 = value;
    }

    public final float getM40()
    {
        return m40;
    }

    public final void setM40(float value)
    {
        m40 = value;
    }

    public final float getM41()
    {
        return m41;
    }

    public final void setM41(float value)
    {
        m41 = value;
    }

    public final float getM42()
    {
        return m42;
    }

    public final void setM42(float value)
    {
        m42 = value;
    }

    public final float getM43()
    {
        return m43;
    }

    public final void setM43(float value)
    {
        m43 = value;
    }

    public final float getM44()
    {
        return m44;
    }

    public final void setM44(float value)
    {
        m44 = value;
    }

    /**
     * Validates the indexes, then reads from a newly built array; getElement(3, 4) returns m34.
     */
    public final float getElement(int row, int column)
    {
        checkIndex(row, column);

        return toArray()[row][column];
    }

    /**
     * Writes by a round trip: it copies all fields out, changes one cell, and copies all 25 back,
     * so the other 24 fields are rewritten with their own values.
     */
    public final void setElement(int row, int column, float value)
    {
        checkIndex(row, column);

        float[][] array = toArray();
        array[row][column] = value;
        assign(array);
    }

    /**
     * Returns a new array on each call, so callers may modify it without changing the matrix; to
     * change the matrix itself, use setElement or the setters.
     */
    public final float[][] toArray()
    {
        float[][] a = new float[ColorMatrix.ROWS][];
        for (int i = 0; i < ColorMatrix.ROWS; i++) {
            a[i] = new float[ColorMatrix.COLUMNS];
        }

        a[0][0] = m00;
        a[0][1] = m01;
        a[0][2] = m02;
        a[0][3] = m03;
        a[0][4] = m04;

        a[1][0] = m10;
        a[1][1] = m11;
        a[1][2] = m12;
        a[1][3] = m13;
        a[1][4] = m14;

        a[2][0] = m20;
        a[2][1] = m21;
        a[2][2] = m22;
        a[2][3] = m23;
        a[2][4] = m24;

        a[3][0] = m30;
        a[3][1] = m31;
        a[3][2] = m32;
        a[3][3] = m33;
        a[3][4] = m34;

        a[4][0] = m40;
        a[4][1] = m41;
        a[4][2] = m42;
        a[4][3] = m43;
        a[4][4] = m44;

        return a;
    }

    /**
     * Row and column must each be 0 through 4; 0 passes, and 5 or any negative value throws
     * ArgumentOutOfRangeException naming the argument.
     */
    private static void checkIndex(int row, int column)
    {
        if (row < 0 || row >= ROWS)
        {
            throw new ArgumentOutOfRangeException("row", StringHelper.format("The row number should be positive and less than {0}.", ROWS));
        }

        if (column < 0 || column >= ColorMatrix.COLUMNS)
        {
            throw new ArgumentOutOfRangeException("column", StringHelper.format("The column number should be positive and less than {0}.", COLUMNS));
        }
    }

    /**
     * Expects at least 5 rows of at least 5 elements each, and any extra elements are ignored; the
     * constructor and setElement both pass exactly 5 by 5.
     */
    private void assign(float[][] values)
    {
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
}
