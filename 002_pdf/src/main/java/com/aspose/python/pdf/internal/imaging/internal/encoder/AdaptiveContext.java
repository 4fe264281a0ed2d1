/*
 * Keeps the adaptive statistics of one coding context: an accumulated magnitude, a signed bias
 * sum, a bias-correction state held within MIN_STATE..MAX_STATE, and a sample count. update folds
 * in one value, halves the statistics when count reaches the reset value, and moves the bias sum
 * back into (-count, 0], stepping state by one when it does so. computeK derives a shift from
 * count and accumulator, and computeSign reads the sign of the bias.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;

public class AdaptiveContext {
    public static final int MIN_STATE = -128;
    public static final int MAX_STATE = 127;
    private int accumulator;
    private int signSum;
    private int state;
    private int count;

    public AdaptiveContext() {
        this(0);
    }

    public AdaptiveContext(int accumulator) {
        this.accumulator = accumulator;
        this.signSum = 0;
        this.state = 0;
        this.count = 1;
    }

    public int getState() {
        return this.state;
    }

    public int computeSign(int value) {
        return value != 0 ? 0 : SignUtil.sign(2 * this.signSum + this.count - 1);
    }

    public void update(int value, int sign, int reset) {
        Preconditions.check(this.count != 0, "Condition N[Q] != 0 is violated.");
        this.accumulator += MathUtils.abs(value);
        // With sign 0 the factor 2*sign+1 is 1 and value is added; with sign -1 the factor is -1
        // and value is subtracted.
        this.signSum += value * (2 * sign + 1);
        Preconditions.check(this.accumulator < 65536 * 256, "Condition A[Q] < 65536 * 256 is violated.");
        Preconditions.check(MathUtils.abs(this.signSum) < 65536 * 256, "Condition Abs(B[Q]) < 65536 * 256 is violated.");
        if (this.count == reset) {
            this.accumulator >>= 1;
            this.signSum >>= 1;
            this.count >>= 1;
        }

        ++this.count;
        // Brings signSum back into (-count, 0]. For example, with count 1 and signSum 0, an update
        // with value -3 and sign 0 gives signSum -3 and count 2, so signSum becomes -1 and state
        // drops by one.
        if (this.signSum <= -this.count) {
            this.signSum += this.count;
            if (this.state > MIN_STATE) {
                --this.state;
            }

            if (this.signSum <= -this.count) {
                this.signSum = -this.count + 1;
            }
        } else if (this.signSum > 0) {
            this.signSum -= this.count;
            if (this.state < MAX_STATE) {
                ++this.state;
            }

            if (this.signSum > 0) {
                this.signSum = 0;
            }
        }

        Preconditions.check(this.count != 0, "Condition N[Q] != 0 is violated.");
    }

    public int computeK() {
        int k;
        // Finds the smallest k with count << k at least accumulator; e.g. count 2 and accumulator
        // 9 try 2, 4, 8 and 16, giving k = 3.
        for(k = 0; this.count << k < this.accumulator; ++k) {
            Preconditions.check(k <= 32, "Condition k <= 32 is violated.");
        }

        return k;
    }
}
