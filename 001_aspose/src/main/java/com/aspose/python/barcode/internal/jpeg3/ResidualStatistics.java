/*
 * Tracks statistics for rebuilding run interruption samples. a accumulates magnitudes, b is a
 * fixed mode of 0 or 1, c the reset count, d an occurrence count starting at 1, and n the number
 * of negative errors. computeK picks the Golomb parameter, decodeError turns a mapped value back
 * into a signed error, and update folds it in.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.diagnostics.Diagnostics;

public class ResidualStatistics {

    private int a;

    private int b;

    private int c;

    private int d;

    private int n;

    public ResidualStatistics() {

    }

    public ResidualStatistics(int a, int b, int reset) {
        this.a = a;
        this.b = b;
        // The cast binds before the mask, so reset is kept modulo 256: 64 stays 64 and 300 becomes
        // 44.
        this.c = (byte)reset & 0xFF;
        this.d = 1;
        this.n = 0;
    }

    public final int getMode() {
        return b;
    }

    /**
     * Returns the smallest k with d << k >= a + (d >> 1) * b; a 4, d 1 and b 1 give 2.
     */
    public final int computeK() {
        int temp = a + (d >> 1) * b;
        int count = d;
        int k = 0;

        while (count < temp) {
            count <<= 1;
            Diagnostics.assertTrue(k <= 32, "Condition k <= 32 is violated.");
            ++k;
        }

        return k;
    }

    public final void update(int err_value, int k) {
        if (err_value < 0) {
            n++;
        }

        // readGolombValue passes the mapped code value here as k; with 5 and mode 1, a grows by 2.
        a += (k + 1 - b) >> 1;

        if (d == c)
        {
            a >>= 1;
            d >>= 1;
            n >>= 1;
        }

        d++;
    }

    public final int decodeError(int map, int k) {
        int temp = map & 1;
        // Odd maps round up, so 3 and 4 both give 2. For k other than 0 the odd one is returned
        // negative.
        int y = (map + temp) / 2;

        boolean flag = (temp == 1);

        if (((k == 0 && 2 * n < d) ^ flag) ) {
            Diagnostics.assertTrue(temp == computeMap(-y, k), "Condition map == ComputeMap(-errValAbs, k) is violated.");
            return -y;
        }
        else {
            Diagnostics.assertTrue(temp == computeMap(y, k), "Condition map == ComputeMap(errValAbs, k) is violated.");
            return y;
        }

    }

    public final int computeMap(int err_value, int k) {
        if ((k == 0) && (err_value > 0) && (2 * n < d))
            return 1;
        if ((err_value < 0) && (2 * n >= d))
            return 1;
        if ((err_value < 0) && (k != 0))
            return 1;

        return 0;
    }

}
