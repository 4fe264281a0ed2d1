package com.aspose.python.barcode.internal.icc;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class ParametricCurveElement extends CurveBase {
    //fields
    private int flags;
    private int functionType;

    //implementation
    @Override
    public void read(TagReader reader) {
        signature = NumberUtil.toInt32(reader.readUInt32(), 10);
        validateSignature();
        reserved = reader.readUInt32();
        functionType = reader.readUInt16();
        flags = reader.readUInt16();
        int parametersCount = 0;
        // Parameter counts per type; table holds them in order g, a, b, c, d, e, f, as the
        // formulas below index them.
        switch (functionType) {
            case 0:
                parametersCount = 1;
                break;
            case 1:
                parametersCount = 3;
                break;
            case 2:
                parametersCount = 4;
                break;
            case 3:
                parametersCount = 5;
                break;
            case 4:
                parametersCount = 7;
                break;
        }
        if (NumberUtil.toUInt16(Integer.valueOf(parametersCount), 8) != 0) {
            table = reader.readS15Fixed16Array(NumberUtil.toInt32(Integer.valueOf(parametersCount), 8));
        }
    }

    @Override
    protected void validateSignature() {
        if (signature != 1885434465) {
            throw new TagSignatureException();
        }
    }

    @Override
    public boolean isIdentity() {
        switch (functionType) {
            case 0: // pow(t, g)
                // Only type 0 with g near 1 counts as identity; types 1 to 4 never do, and unknown
                // types always do.
                return ColorUtils.isOne(table[0]);
            case 1: // pow(a * t + b, g)
                return false;
            case 2: // pow(a * t + b, g) + c
                return false;
            case 3: // t >= d: pow(a * t + b, g); t < d: c * t
                return false;
            case 4: // t >= d: pow(a * t + b, g) + e; t < d: c * t + f
                return false;
        }
        return true;
    }

    @Override
    public float evaluate(float u) {
        if (u < 0.0) {
            u = 0.0f;
        }
        if (u > 1.0) {
            u = 1.0f;
        }
        // Input is clamped to 0..1; results are not clamped. For type 0 with g = 2.2, u = 0.5
        // gives about 0.218.
        switch (functionType) {
            case 0: // pow(t, g)
                return (float) MathHelper.pow(u, table[0]);
            case 1: // pow(a * t + b, g)
                // Below -b/a the base would be negative, so 0 is returned instead of a pow of a
                // negative number.
                if (u >= -table[2] / table[1]) {
                    return (float) MathHelper.pow(table[1] * u + table[2], table[0]);
                } else {
                    return 0.0f;
                }
            case 2: // pow(a * t + b, g) + c
                if (u >= -table[2] / table[1]) {
                    return (float) MathHelper.pow(table[1] * (double) u + table[2],
                            table[0]) + table[3];
                } else {
                    return table[3];
                }
            case 3: // t >= d: pow(a * t + b, g); t < d: c * t
                if (u >= table[4]) {
                    return (float) MathHelper.pow(table[1] * (double) u + table[2],
                            table[0]);
                } else {
                    return table[3] * u;
                }
            case 4: // t >= d: pow(a * t + b, g) + e; t < d: c * t + f
                if (u >= table[4]) {
                    return (float) MathHelper.pow(table[1] * (double) u + table[2],
                            table[0]) + table[5];
                } else {
                    return table[3] * u + table[6];
                }
        }
        // Unknown function types pass the clamped input through.
        return u; // identity with clipping
    }
}
