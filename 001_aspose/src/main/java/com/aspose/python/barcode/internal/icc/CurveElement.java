/*
 * Holds a sampled tone curve whose table comes from read or from setTable, with entries scaled to
 * [0, 1]. evaluate clamps its input, treats an empty table as identity, a single entry as a gamma
 * exponent, and a longer table as points for linear interpolation; isIdentity checks the same
 * three cases.
 */
package com.aspose.python.barcode.internal.icc;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class CurveElement extends CurveBase {
    //constructors
    public CurveElement() {
    }

    //implementation
    @Override
    public void read(TagReader reader) {
        signature = NumberUtil.toInt32(reader.readUInt32(), 10);
        validateSignature();
        reserved = reader.readUInt32();
        table = reader.readUFixed16Array(NumberUtil.toInt32(Long.valueOf(reader.readUInt32()), 10));
    }

    @Override
    protected void validateSignature() {
        if (signature != 1668641398) {
            throw new TagSignatureException();
        }
    }

    @Override
    public boolean isIdentity() {
        if (getTable().length == 0) {
            return true;
        }
        if (getTable().length == 1) {
            // The single entry was scaled by 1/65535 when read; multiplying by 65535/256 gives the
            // exponent in 8.8 fixed point, so a raw 256 means exponent 1.
            return ColorUtils.isOne(table[0] * 65535 / 256);
        }
        int last = table.length - 1;
        for (int i = 0; i < table.length; i++) {
            if (MathHelper.abs(table[i] - (float) i / last) > ColorUtils.EPSILON) {
                return false;
            }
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
        if (table.length == 0) {
            return u; // identity
        }
        if (table.length == 1) {
            // E.g. a raw entry of 563 gives an exponent of about 2.2, so u = 0.5 maps to about
            // 0.218.
            return (float) MathHelper.pow(u, (float) (table[0] * 65535.0 / 256.0));
        }
        int n = table.length - 1;
        // l is the index NumberUtil derives from u*n and d the remainder u*n - l; when l equals n,
        // as for u = 1, table[n] is returned directly, since table[l + 1] would be past the end.
        int l = NumberUtil.toInt32(u * n, 13);
        if (l != n) {
            float d = u * n - l;
            float v = table[l];
            v += (table[l + 1] - v) * d;
            if (v > 1.0) {
                v = 1.0f;
            }
            return v;
        } else {
            return table[l];
        }
    }
}
