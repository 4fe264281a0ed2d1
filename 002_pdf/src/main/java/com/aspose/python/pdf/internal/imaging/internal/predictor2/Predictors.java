/*
 * Holds a table of sixteen pixel predictors, each computing a 32-bit packed value from prev and
 * from buffer at start, start-1 and start+1. Entries 0, 14 and 15 return a fixed constant, entry 1
 * returns prev, and entries 2 to 4 each return one buffer value. The rest mix values by per-byte
 * averaging, by per-channel gradients with clamping, or by a per-channel distance test. Helpers
 * either work on all four bytes at once or split values into unsigned bytes through long masks and
 * reassemble them with shifts.
 */
package com.aspose.python.pdf.internal.imaging.internal.predictor2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

public final class Predictors {
    private Predictors() {
    }

    /**
     * Indexed by predictor number, with slots 0 through 15 filled in the order listed below, so
     * reordering the list changes which predictor each number selects.
     */
    final static PredictorFunction[] predictors;

    static {
        PredictorFunction black = new PredictorFunction() {
            @Override
            public int predict(int prev, int[] buffer, int start) {
                return predictBlack(prev, buffer, start);
            }
        };
        // The last two slots share the black predictor instance.
        predictors = new PredictorFunction[]{black, new PredictorFunction() {
            @Override
            public int predict(int prev, int[] buffer, int start) {
                return predictCurrent(prev, buffer, start);
            }
        }, new PredictorFunction() {
            @Override
            public int predict(int prev, int[] buffer, int start) {
                return predictTop(prev, buffer, start);
            }
        }, new PredictorFunction() {
            @Override
            public int predict(int prev, int[] buffer, int start) {
                return predictTopRight(prev, buffer, start);
            }
        }, new PredictorFunction() {
            @Override
            public int predict(int prev, int[] buffer, int start) {
                return predictLeft(prev, buffer, start);
            }
        }, new PredictorFunction() {
            @Override
            public int predict(int prev, int[] buffer, int start) {
                return predictAverage3(prev, buffer, start);
            }
        }, new PredictorFunction() {
            @Override
            public int predict(int prev, int[] buffer, int start) {
                return predictAverageLeft(prev, buffer, start);
            }
        }, new PredictorFunction() {
            @Override
            public int predict(int prev, int[] buffer, int start) {
                return predictAverageTop(prev, buffer, start);
            }
        }, new PredictorFunction() {
            @Override
            public int predict(int prev, int[] buffer, int start) {
                return predictAverageLeftTop(prev, buffer, start);
            }
        }, new PredictorFunction() {
            @Override
            public int predict(int prev, int[] buffer, int start) {
                return predictAverageTopTopRight(prev, buffer, start);
            }
        }, new PredictorFunction() {
            @Override
            public int predict(int prev, int[] buffer, int start) {
                return predictAverage4(prev, buffer, start);
            }
        }, new PredictorFunction() {
            @Override
            public int predict(int prev, int[] buffer, int start) {
                return predictSelect(prev, buffer, start);
            }
        }, new PredictorFunction() {
            @Override
            public int predict(int prev, int[] buffer, int start) {
                return predictGradient(prev, buffer, start);
            }
        }, new PredictorFunction() {
            @Override
            public int predict(int prev, int[] buffer, int start) {
                return predictAverageChannels(prev, buffer, start);
            }
        }, black, black};
    }

    private static int predictBlack(int prev, int[] buffer, int start) {
        // The constant is 0xFF000000, with the top byte all ones and the lower three bytes zero,
        // whatever the inputs.
        return -16777216;
    }

    private static int predictCurrent(int prev, int[] buffer, int start) {
        return prev;
    }

    private static int predictTop(int prev, int[] buffer, int start) {
        // Callers must keep start inside buffer; other predictors also read start-1 or start+1, so
        // those positions must exist too.
        return buffer[start];
    }

    private static int predictTopRight(int prev, int[] buffer, int start) {
        return buffer[start + 1];
    }

    private static int predictLeft(int prev, int[] buffer, int start) {
        return buffer[start - 1];
    }

    private static int predictAverage3(int prev, int[] buffer, int start) {
        // Averages prev with buffer[start+1] first and then that result with buffer[start], so the
        // first two carry a quarter weight each and buffer[start] a half.
        return averageWith(prev, buffer[start], buffer[start + 1]);
    }

    private static int predictAverageLeft(int prev, int[] buffer, int start) {
        return average(prev, buffer[start - 1]);
    }

    private static int predictAverageTop(int prev, int[] buffer, int start) {
        return average(prev, buffer[start]);
    }

    private static int predictAverageLeftTop(int prev, int[] buffer, int start) {
        return average(buffer[start - 1], buffer[start]);
    }

    private static int predictAverageTopTopRight(int prev, int[] buffer, int start) {
        return average(buffer[start], buffer[start + 1]);
    }

    private static int predictAverage4(int prev, int[] buffer, int start) {
        return average4(prev, buffer[start - 1], buffer[start], buffer[start + 1]);
    }

    private static int predictSelect(int prev, int[] buffer, int start) {
        // Returns buffer[start] when the summed distance test favours it, otherwise prev; see
        // selectChannels.
        return selectChannels(buffer[start], prev, buffer[start - 1]);
    }

    private static int predictGradient(int prev, int[] buffer, int start) {
        return gradientChannels(prev, buffer[start], buffer[start - 1]);
    }

    private static int predictAverageChannels(int prev, int[] buffer, int start) {
        return averageChannels(prev, buffer[start], buffer[start - 1]);
    }

    private static int gradient(int a, int b, int c) {
        return clampToByte(a + b - c);
    }

    private static int gradientHalf(int a, int b) {
        return clampToByte(a + (a - b) / 2);
    }

    // Per-byte average of two packed pixels.
    private static int average(int a, int b) {
        // The mask is 0xFEFEFEFE, clearing each byte's low bit so the right shift never moves a
        // bit into the byte below; adding a AND b restores the shared part without carries. For
        // bytes 2 and 4, 2^4 is 6, the shift gives 3, and 2&4 adds 0, so the result is 3. Odd sums
        // round down, so 3 and 4 also give 3.
        return (int) (((a ^ b) & 4278124286L) >> 1) + (a & b);
    }

    private static int averageWith(int a, int b, int c) {
        return average(average(a, c), b);
    }

    private static int average4(int a, int b, int c, int d) {
        return average(average(a, b), average(c, d));
    }

    private static int gradientChannels(int a, int b, int c) {
        // Masking into long makes each operand unsigned, so the top byte shifts down as 0 to 255
        // instead of being sign-extended.
        long ua = a & 4294967295L;
        long ub = b & 4294967295L;
        long uc = c & 4294967295L;
        // Each channel gets a + b - c, clamped. Bytes 200, 100 and 50 give 250, which stays, while
        // 200, 100 and 20 give 280, which clamps to 255.
        return gradient((int) (ua >> 24), (int) (ub >> 24), (int) (uc >> 24)) << 24 | gradient((int) (ua >> 16 & 255), (int) (ub >> 16 & 255), (int) (uc >> 16 & 255)) << 16 | gradient((int) (ua >> 8 & 255), (int) (ub >> 8 & 255), (int) (uc >> 8 & 255)) << 8 | gradient((int) ua & 255, (int) ub & 255, (int) uc & 255);
    }

    private static int averageChannels(int a, int b, int c) {
        long uavg = average(a, b) & 4294967295L;
        long uc = c & 4294967295L;
        // Each channel of the byte average moves away from the matching channel of c by half their
        // difference. An average of 10 and c of 15 give 10 + (-5)/2 = 8, since integer division
        // truncates toward zero.
        return gradientHalf((int) (uavg >> 24), (int) (uc >> 24)) << 24 | gradientHalf((int) (uavg >> 16 & 255), (int) (uc >> 16 & 255)) << 16 | gradientHalf((int) (uavg >> 8 & 255), (int) (uc >> 8 & 255)) << 8 | gradientHalf((int) uavg & 255, (int) uc & 255);
    }

    private static int clampToByte(int value) {
        long uval = (long) value & 4294967295L;
        // Values 0 to 255 pass unchanged; any other value, read unsigned, is at least 256.
        if (uval < 256L) {
            return value;
        } else {
            // Inverting the bits and keeping the top byte maps negative inputs to 0 and inputs
            // from 256 up to 0x00FFFFFF to 255. For -5 the inverse is 4, whose top byte is 0; for
            // 300 the inverse is 0xFFFFFED3, whose top byte is 255. The callers here pass values
            // between -255 and 510, inside that range.
            return (int) ((uval ^ 4294967295L) >>> 24);
        }
    }

    private static int selectChannels(int a, int b, int c) {
        long ua = a & 4294967295L;
        long ub = b & 4294967295L;
        long uc = c & 4294967295L;
        // Sums over the four channels how much farther b is from c than a is. A total of zero or
        // less, where b is overall no farther from c than a, returns a; a positive total returns
        // b. With one differing channel where a=10, b=20 and c=12, the term is 8 - 2 = 6, so b is
        // chosen.
        return (int) (channelDistance((int) (ua >> 24), (int) (ub >> 24), (int) (uc >> 24)) + channelDistance((int) (ua >> 16 & 255), (int) (ub >> 16 & 255), (int) (uc >> 16 & 255)) + channelDistance((int) (ua >> 8 & 255), (int) (ub >> 8 & 255), (int) (uc >> 8 & 255)) + channelDistance((int) ua & 255, (int) ub & 255, (int) uc & 255) <= 0 ? ua : ub);
    }

    private static int channelDistance(int a, int b, int c) {
        // Positive when a is nearer to c than b is, negative when b is nearer, zero on a tie.
        return MathUtils.abs(b - c) - MathUtils.abs(a - c);
    }
}
