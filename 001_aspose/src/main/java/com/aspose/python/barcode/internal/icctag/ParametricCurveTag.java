/*
 * Parses a parametric curve tag and evaluates it from a function type and its parameters, with
 * table[0] as the exponent g in each known type. An unknown function type leaves table null,
 * evaluates as the identity and reports isIdentity true, so the three switches need to gain a case
 * together.
 */
package com.aspose.python.barcode.internal.icctag;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.icc2.ProfileReader;
import com.aspose.python.barcode.internal.colortransform.ColorTransformException;
import com.aspose.python.barcode.internal.icc.ColorUtils;

/**
 * The Class ParametricCurveTag.
 */
class ParametricCurveTag extends ToneCurve {

    /**
     * Tonal curve function signature
     */
    private short functionType;

    public void read(ProfileReader stream) {
        typeSignature = (int) stream.readUInt32();
        checkSignature();
        reserved = stream.readUInt32();
        functionType = (short) stream.readUInt16();
        // Skips the reserved 16-bit field after the function type.
        stream.readUInt16();

        byte entryCount = 0;
        switch (functionType) {
            case 0:
                entryCount = 1;
                break;
            case 1:
                entryCount = 3;
                break;
            case 2:
                entryCount = 4;
                break;
            case 3:
                entryCount = 5;
                break;
            case 4:
                entryCount = 7;
                break;
        }
        if (entryCount != 0) {
            table = stream.readS15Fixed16s(entryCount & 0xff);
        }
    }

    /**
     * Returns true if this is an identity curve
     *
     * @return identity flag
     */
    public boolean isIdentity() {
        switch (functionType) {
            case 0:
                // Type 0 is x raised to g, so it is the identity only when g is one; the other
                // known types are never treated as identity.
                return ColorUtils.isOne(table[0]);
            case 1:
            case 2:
            case 3:
            case 4:
                return false;
        }
        return true;
    }

    /**
     * Evaluates a curve at specified parameter value.
     *
     * @param param The parameter value (0.0 to 1.0).
     * @return The value of the curve.
     */
    public float evaluate(float param) {
        float clampParam = ColorUtils.clampToUnit(param);
        switch (functionType) {
            case 0:
                return (float) MathHelper.pow(clampParam, table[0]);
            case 1:
                // Below x = -b/a the base a·x + b would be negative, so the curve is 0 there; with
                // a = 1 and b = -0.2 the cut is at x = 0.2.
                if (clampParam >= -table[2] / table[1]) {
                    return (float) MathHelper.pow((table[1] * clampParam) + table[2], table[0]);
                }
                return 0.0f;
            case 2:
                if (clampParam >= -table[2] / table[1]) {
                    return (float) MathHelper.pow(((double) table[1] * clampParam) + table[2], table[0]) + table[3];
                }
                // Type 2 adds the offset c, table[3], on both sides of the threshold.
                return table[3];
            case 3:
                // Type 3 switches at d, table[4]: with g = 2, a = 1, b = 0, c = 0.5, d = 0.5, x =
                // 0.25 gives 0.125 and x = 0.75 gives 0.5625.
                if (clampParam >= table[4]) {
                    return (float) MathHelper.pow(((double) table[1] * clampParam) + table[2], table[0]);
                } else {
                    return table[3] * clampParam;
                }
            case 4:
                if (clampParam >= table[4]) {
                    // Type 4 is type 3 plus offset e, table[5], on the power side and offset f,
                    // table[6], on the linear side.
                    return (float) MathHelper.pow(((double) table[1] * clampParam) + table[2], table[0]) + table[5];
                } else {
                    return table[3] * clampParam + table[6];
                }
        }
        return clampParam;
    }

    protected void checkSignature() {
        if (typeSignature != TagType.PARAMETRIC_CURVE_TYPE) {
            throw new ColorTransformException();
        }
    }


}
