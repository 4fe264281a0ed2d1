/*
 * Keeps adaptive statistics for one prediction context. a sums error magnitudes, b accumulates a
 * scaled signed error, c is a bias correction limited to minBias..maxBias, and n counts
 * occurrences. update folds in each error and moves c whenever b leaves (-n, 0]; computeK turns a
 * and n into a Golomb parameter.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;

public class ContextStatistics {

    public static final int minBias = -128;

    public static final int maxBias = 127;

    private int a;

    private int b;

    private int c;

    private int n;

    public ContextStatistics() {
        this(0);
    }

    public ContextStatistics(int m) {
        a = m;
        b = 0;
        c = 0;
        n = 1;
    }

    public final int getBias() {
        return c;
    }

    public final int selectMap(int near) {
        return near != 0 ? 0 : BitMasks.signMask(2 * b + n - 1);
    }

    /**
     * When n reaches reset, a, b and n are halved before n is incremented, so older errors weigh
     * less. After the adjustment b lies in (-n, 0].
     */
    public final void update(int err_value, int range, int reset) {
        Diagnostics.assertTrue(n != 0, "Condition N[Q] != 0 is violated.");

        a += MathHelper.abs(err_value);
        b += err_value * (2 * range + 1);

        Diagnostics.assertTrue(a < 65536 * 256, "Condition A[Q] < 65536 * 256 is violated.");
        Diagnostics.assertTrue(MathHelper.abs(b) < 65536 * 256, "Condition Abs(B[Q]) < 65536 * 256 is violated.");

        if (n == reset) {
            a = a >> 1;
            b = b >> 1;
            n = n >> 1;
        }

        n++;

        if (b <= -n) {
            b += n;

            if (c > minBias)
                c--;

            if (b <= -n)
                b = -n + 1;
        } else if (b > 0) {
            b -= n;

            if (c < maxBias)
                c++;

            if (b > 0)
                b = 0;
        }

        Diagnostics.assertTrue(n != 0, "Condition N[Q] != 0 is violated.");
    }

    /**
     * Returns the smallest k with n << k >= a; n 1 and a 4 give 2.
     */
    public final int computeK() {
        int k = 0;

        while ((n << k) < a) {
            Diagnostics.assertTrue(k <= 32, "Condition k <= 32 is violated.");
            ++k;
        }

        return k;
    }

}
