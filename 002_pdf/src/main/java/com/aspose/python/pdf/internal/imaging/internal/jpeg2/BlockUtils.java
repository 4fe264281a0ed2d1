/*
 * Static helpers for short arrays: one pulls column 0 out of a row-major 8×8 block of 64 samples,
 * one scatters eight values back into that column, one trims trailing zeros, and one copies a
 * packed array into a longer target.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrayutils.ByteArrayUtil;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;

public final class BlockUtils {
    private BlockUtils() {
    }

    /**
     * Succeeds only when the 64-sample block is zero everywhere except column 0; the values at
     * indices 0, 8, …, 56 go to result[0][0..7]. After a false return past the length check,
     * result[0] still holds the partly filled array.
     */
    public static boolean tryExtractFirstColumn(short[] data, short[][] result) {
        result[0] = null;
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        if (data.length != 64) {
            return false;
        }

        result[0] = new short[8];
        for (int i = 0; i < 64; i++) {
            if ((i & 7) == 0) {
                result[0][i >> 3] = data[i];
            } else if (data[i] != 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Writes data[i] to target[i*8], so target needs at least 57 elements; every other target
     * entry keeps its value.
     */
    public static boolean tryExpandColumn(short[] data, short[] target) {
        if (data == null) {
            throw new ArgumentNullException("packedData");
        }

        if (data.length != 8) {
            return false;
        }

        for (int i = 0; i < data.length; i++) {
            target[i << 3] = data[i];
        }

        return true;
    }

    public static short[] trimTrailingZeros(short[] data) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        short[] packed = ByteArrayUtil.EMPTY_SHORTS;

        if (data.length < 2) {
            if (data.length == 1) {
                packed = new short[1];
                packed[0] = data[0];
            }

            return packed;
        }

        int zeros = 0;
        // The loop stops at index 0, so the first element is always kept: {5, 0, 0} becomes {5}
        // and {0, 0, 0} becomes {0}.
        for (int i = data.length - 1; (i != 0) && (data[i] == 0); i--) {
            zeros++;
        }

        packed = new short[data.length - zeros];
        System.arraycopy(data, 0, packed, 0, packed.length);
        return packed;
    }

    public static void copyToUnpacked(short[] data, int unpackedLength, short[] target) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        if (data.length > unpackedLength) {
            throw new ImageException("Data length is greater than unpacked length");
        }

        // Only the first data.length entries of target are written; target's own length is not
        // checked against unpackedLength.
        System.arraycopy(data, 0, target, 0, data.length);
    }
}
