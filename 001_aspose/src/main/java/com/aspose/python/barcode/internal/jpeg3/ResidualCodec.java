/*
 * Turns prediction residuals and run lengths into bits on the output, which must be a BitWriter
 * because it is cast to one. encodeResidual codes a regular sample. encodeRun and encodeRunPlanar
 * code runs of samples that match their left neighbour, and contextIndex codes the sample that
 * ends a run. predictMed writes each mapped value as a Golomb-style code with an escape once it
 * grows too long. Each coding method returns the reconstructed value or the number of columns
 * consumed.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;

public class ResidualCodec extends BaseImageEncoder {

    public ResidualCodec(JpegComponentState source, FrameParameters params, RowCodec sink) {
        super(source, params, sink);
    }

    @Override
    protected int encodeResidual(int a, int b, int c) {
        // The context is chosen by a after sign handling. The prediction c is corrected by the
        // context bias and clamped, and the error b - c is reduced by encodeValue. k and the
        // mapping are read before ctx.update, so the code written depends only on earlier
        // statistics.
        int signSym = BitMasks.signMask(a);

        ContextStatistics ctx = contexts[maskedDifference(a, signSym)];

        int k = ctx.computeK();

        c = getSource().bitLength(c + maskedDifference(ctx.getBias(), signSym));

        int errorValue = getSource().encodeValue(maskedDifference(b - c, signSym));
        predictMed(k, mapSign(ctx.selectMap(k | getSource().getRight()) ^ errorValue), getSource().getHeight());
        ctx.update(errorValue, getSource().getRight(), getSource().getStride());

        int res = getSource().combine(c, maskedDifference(errorValue, signSym));

        // The returned reconstruction must satisfy the source's isValid against the actual sample
        // b.
        Diagnostics.assertTrue(getSource().isValid(res, b), "The reconstructed pixel is not equal to actual pixel.");

        return res;
    }

    @Override
    protected int encodeRun(int component, byte[] rows, int c) {
        // The run compares samples from column c with the left neighbour a, up to
        // indexA[component] - c samples. Matching samples are overwritten with a.
        int runlen = 0, maxLen = params.getIndexA()[component] - c;
        int y0 = getLowerOffset() + c;
        int y1 = getUpperOffset() + c;

        byte a = rows[y0 - 1];

        do {
            if (!getSource().isValid(rows[y0 + runlen] & 0xFF, a & 0xFF)) {
                break;
            }
            rows[y0 + runlen] = a;
        } while (++runlen != maxLen);
        encodeRunLength(runlen, runlen == maxLen);

        // A run that reaches the row end needs no ending sample.
        if (runlen == maxLen) {
            return runlen;
        }

        // The interrupting sample is coded against a and the sample above, and the function
        // returns runlen + 1 columns. For example, a bound of 5 with 3 matches returns 4.
        rows[y0 + runlen] = (byte) contextIndex(
                rows[y0 + runlen] & 0xFF,
                a & 0xFF,
                rows[y1 + runlen] & 0xFF);
        decreasePosition();
        return runlen + 1;
    }

    @Override
    protected int encodeRunPlanar(byte[][] rows, int c) {
        // Every component must match at the same column; the bound is scaleX - c.
        int runlen = 0, maxLen = params.getScaleX() - c;
        int y0 = getLowerOffset() + c;
        int y1 = getUpperOffset() + c;

        do {
            int i;
            for (i = 0; i < params.getComponentCount(); i++) {
                byte[] row = rows[i];
                byte a = row[y0 - 1];
                if (!getSource().isValid(row[y0 + runlen] & 0xFF, a & 0xFF)) {
                    break;
                }
            }
            if (i < params.getComponentCount()) {
                break;
            }

            for (i = 0; i < params.getComponentCount(); i++) {
                byte[] row = rows[i];
                row[y0 + runlen] = row[y0 - 1];
            }
        } while (++runlen != maxLen);
        encodeRunLength(runlen, runlen == maxLen);

        if (runlen == maxLen) {
            return runlen;
        }

        for (int i = 0; i < params.getComponentCount(); i++) {
            byte[] row = rows[i];
            byte a = row[y0 - 1];
            row[y0 + runlen] = (byte) contextIndex(
                    row[y0 + runlen] & 0xFF,
                    a & 0xFF,
                    row[y1 + runlen] & 0xFF);
        }

        decreasePosition();
        return runlen + 1;
    }

    /**
     * For each full block of 2^quantTable[position] samples, this writes a 1 and advances the
     * position. When the run hit the row end, a nonempty remainder adds one more 1. Otherwise the
     * remainder is written in quantTable+1 bits with a leading 0. For example, with entries 2 then
     * 3, a run of 9 writes 1, leaves 5 below 8, and then writes 0101.
     */
    private void encodeRunLength(int runlen, boolean interrupted) {
        BitWriter writer = (BitWriter) this.output;

        while (runlen >= (1 << quantTable[getPosition()])) {
            writer.writeOnes(1);

            runlen -= (1 << quantTable[getPosition()]);
            increasePosition();
        }

        if (interrupted) {
            if (runlen > 0) {
                writer.writeOnes(1);
            }
        } else {
            writer.writeBits(runlen, quantTable[getPosition()] + 1);
        }
    }

    private int contextIndex(int x, int a, int c) {
        int diff;

        // Sample interleaving, or neighbours further apart than getRight, selects prediction from
        // the above sample c with the sign factor and errorStats[0]. Otherwise the left sample a
        // and errorStats[1] are used.
        if (params.getInterleaveMode() == InterleaveMode.SAMPLE
                || MathHelper.abs(a - c) > getSource().getRight()) {
            diff = getSource().encodeValue((x - c) * BitMasks.signOrOne(c - a));
            encodeErrorValue(errorStats[0], diff);
            return getSource().combine(c, diff * BitMasks.signOrOne(c - a));
        }

        diff = getSource().encodeValue(x - a);
        encodeErrorValue(errorStats[1], diff);
        return getSource().combine(a, diff);
    }

    private void encodeErrorValue(ResidualStatistics ctx, int errorValue) {
        int k = ctx.computeK();
        int m = ctx.computeMap(errorValue, k);
        // Maps the error to m = 2|error| - mode - map; the assertion checks that decodeError
        // inverts it.
        m = 2 * MathHelper.abs(errorValue) - ctx.getMode() - m;

        Diagnostics.assertTrue(errorValue == ctx.decodeError(m + ctx.getMode(), k), "The condition errVal == ctx.ComputeErrVal(emErrVal + ctx.RItype, k) is violated.");

        // The limit is reduced by the run-length bits just used.
        predictMed(k, m, getSource().getHeight() - quantTable[getPosition()] - 1);
        ctx.update(errorValue, m);
    }

    private void predictMed(int k, int value, int limit) {
        BitWriter writer = (BitWriter) this.output;

        // Writes value>>k as that many zeros followed by a 1, then the low k bits. For example, k
        // 2 and value 13 give 0001 and then 01. Zero runs of 31 or more are split, because
        // writeBits takes under 32 bits.
        int i = value >> k;
        if (i < (limit - getSource().getBottom() - 1)) {
            if (i + 1 > 31) {
                writer.writeBits(0, i / 2);
                i -= i / 2;
            }
            writer.writeBits(1, i + 1);
            writer.writeBits(value & ((1 << k) - 1), k);
        } else {
            // Escape: limit - getBottom() - 1 zeros and a 1, then value - 1 in getBottom() bits,
            // split across two writes when the first part exceeds 31 bits.
            if (limit - getSource().getBottom() > 31) {
                writer.writeBits(0, 31);
                writer.writeBits(1, limit - getSource().getBottom() - 31);
            } else {
                writer.writeBits(1, limit - getSource().getBottom());
            }
            writer.writeBits((value - 1) & ((1 << getSource().getBottom()) - 1), getSource().getBottom());
        }
    }
}
