/*
 * Parses a curve tag and evaluates it as a tone curve. read checks the signature, skips the
 * reserved word and loads a count-prefixed table of normalized 16-bit entries through readEntries.
 * evaluate and isIdentity read that table by its length: no entries is the identity, one entry is
 * a gamma exponent, and more entries are evenly spaced samples over 0..1 that are linearly
 * interpolated.
 */
package com.aspose.python.barcode.internal.icctag;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.icc2.ProfileReader;
import com.aspose.python.barcode.internal.colortransform.ColorTransformException;
import com.aspose.python.barcode.internal.icc.ColorUtils;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Arrays;

/**
 * The Class CurveTag.
 */
public class CurveTag extends ToneCurve {
    /**
     * Largest number of entries requested from the reader in one call, so the result array grows
     * with the data actually read instead of with the declared count.
     */
    private static final int READ_BLOCK_SIZE = 4096;

    public void read(ProfileReader reader) {
        typeSignature = (int) reader.readUInt32();
        checkSignature();
        reserved = reader.readUInt32();
        table = readEntries(reader, reader.readUInt32() & 0xffffffffL);
    }

    private static float[] readEntries(ProfileReader reader, long count) {
        if (count < 0 || count > Integer.MAX_VALUE) {
            throw new ColorTransformException();
        }
        int total = (int) count;
        float[] result = new float[Math.min(total, READ_BLOCK_SIZE)];
        int done = 0;
        while (done < total) {
            int chunk = Math.min(total - done, READ_BLOCK_SIZE);
            float[] part = reader.readNormalizedUInt16s(chunk);
            if (result.length < done + chunk) {
                // Starts at one block at most and grows by doubling, capped at total. For 10000
                // entries: 4096 at first, 8192 for the second chunk, then min(10000, 16384) =
                // 10000 for the last 1808.
                result = Arrays.copyOf(result, (int) Math.min((long) total, Math.max((long) done + chunk, 2L * result.length)));
            }
            System.arraycopy(part, 0, result, done, chunk);
            done += chunk;
        }
        return result;
    }

    /**
     * Evaluates a curve at specified parameter value.
     *
     * @param param The parameter value (0.0 to 1.0).
     * @return The value of the curve.
     */
    public float evaluate(float param) {
        float clampParam = ColorUtils.clampToUnit(param);
        if (table.length == 0) {
            return clampParam;
        }
        if (table.length == 1) {
            // A single entry holds a gamma: scaling by 65535/256 turns an entry of 512/65535 into
            // exponent 2.
            return (float) MathHelper.pow(clampParam, (float) ((double) (table[0]) * 65535.0 / 256.0));
        }
        float value;
        int n = table.length - 1;
        int i = NumberUtil.toIndex(clampParam * n, 13);
        // The last index has no following sample, so its entry is returned as is; interpolating
        // here would read past the table.
        if (i == n) {
            value = table[i];
        } else {
            float m = clampParam * n - i;
            value = table[i] + (table[i + 1] - table[i]) * m;
            if (value > 1) {
                value = 1;
            }
        }
        return value;
    }

    /**
     * Returns true if this is an identity curve
     *
     * @return identity flag
     */
    public boolean isIdentity() {
        if (getTable().length == 0) {
            return true;
        }
        if (getTable().length == 1) {
            return ColorUtils.isOne(table[0] * 65535 / 256);
        }
        int maxIndex = table.length - 1;
        for (int i = 0; i < table.length; ++i) {
            // Each sample must lie within 1e-7 of the ramp i/maxIndex; for three entries that
            // means 0, 0.5 and 1.
            if (MathHelper.abs(table[i] - ((float) i / (float) maxIndex)) > .0000001f) {
                return false;
            }
        }
        return true;
    }

    protected void checkSignature() {
        if (typeSignature != TagType.CURVE_TYPE) {
            throw new ColorTransformException();
        }
    }


}
