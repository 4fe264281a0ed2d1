/*
 * Holds six affine coefficients A to F parsed from a string of numbers, and derives scale and
 * rotation from them. FontUtils.transformX and transformY read the coefficients.
 */
package com.aspose.python.pdf.internal.geometry3;

import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class Matrix2
{
    /**
     * The constructor stores the caller's array itself.
     */
    private final double[] values;

    final double getA()
    {
        return values[0];
    }

    final double getB()
    {
        return values[1];
    }

    final double getC()
    {
        return values[2];
    }

    final double getD()
    {
        return values[3];
    }

    final double getE()
    {
        return values[4];
    }

    final double getF()
    {
        return values[5];
    }


    public final double getScaleX()
    {
        // Gives sqrt(A² + C²) with A's sign. For example, A = 3 and C = 4 give 5, and A = -3 gives
        // -5.
        return MathHelper.signum(getA()) * MathHelper.sqrt(getA() * getA() + getC() * getC());
    }

    final double getScaleY()
    {
        return MathHelper.signum(getD()) * MathHelper.sqrt(getB() * getB() + getD() * getD());
    }

    public final double getRotation()
    {
        // B = -1 with D = 0 gives π/2.
        return MathHelper.atan2(-getB(), getD());
    }

    public final boolean isUnitScaleUnrotated()
    {
        return getRotation() == 0 && getA() != 0 && getD() == 1;
    }

    Matrix2(double[] matrix)
    {
        this.values = matrix;
    }

    /** 
     Converts string to Matrix
     
     @param matrix Matrix string
     @return Matrix
    */
    public static Matrix2 parse(String matrix)
    {
        if (StringHelper.isNullOrEmpty(matrix))
            return null;

        String[] items = StringHelper.split(matrix, new char[]{}, (short)1);
        double[] values = new double[6];
        // Missing trailing items stay 0, and items past the sixth are ignored.
        for (int i = 0; i < values.length && i < items.length; i++)
            values[i] = FontUtils.parseNumber(items[i]);

        return new Matrix2(values);
    }
}
