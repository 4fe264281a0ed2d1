/*
 * Reads the 18-bit format information of a Micro QR-style symbol from a bitmap and turns it into a
 * DetectionResult.FormatInfo. decode samples a 12-by-7 region near the top-left finder in up to
 * three progressively more costly ways. Each way inverts the grid, reads the bits at the 18
 * formatTable positions and matches them against the RmqrTables codewords by Hamming distance. The
 * best candidate so far decides whether the next stage runs. toResult then splits the matched
 * value into a level bit and a five-bit field.
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.detect3.DetectionState;
import com.aspose.python.barcode.internal.encoding2.BitUtil;
import com.aspose.python.barcode.internal.filter2.Tables;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.CodewordMatcher;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;

class MicroQrFormatReader {
    /**
     * Eighteen sampling positions, filled once by the static block, in the order their bits are
     * packed into the flat array handed to matchFormat.
     */
    protected static GenericList2<IntPoint> formatTable;

    public static DetectionResult.FormatInfo decode(DetectionState state, PatternFinder.Corners corners,
                                                    ByteBitmap bitmap) {
        // A distance of Integer.MAX_VALUE is a placeholder, so the first stage always runs; each
        // later stage runs only while the kept distance is still above zero.
        FormatInfoDecoder.Candidate best = new FormatInfoDecoder.Candidate(0, Integer.MAX_VALUE);
        if (0 < best.distance) {
            // Stage one builds a 12-by-7 grid from just three corners and renders it directly at
            // that size.
            FloatQuad topLeft = PatternFinder.sampleGrid(
                    bitmap,
                    state,
                    corners.topLeft,
                    corners.topRight,
                    corners.bottomLeft,
                    12,
                    7);
            ByteBitmap bits = BitmapUtils.renderAndFilter(topLeft, bitmap, 12, 7, 5, 1, 0, 0, false, true);
            // Every stage inverts the rendered grid before reading bits, so the bit polarity stays
            // the same across all stages.
            bits = QrDecoder2.invertMatrix(bits);
            byte[] flat = new byte[18];
            FormatInfoDecoder.readBits(bits, formatTable, 0, flat);
            best = FormatInfoDecoder.pickBetterCandidate(best, matchFormat(flat));
        }
        if (0 < best.distance) {
            // Stage two uses all four corners on an 11-by-11 quad, renders it at 12 by 12 and then
            // crops back to the top 12-by-7 area, so formatTable positions still apply.
            FloatQuad quad = PatternFinder.quadFromPoints(
                    state,
                    corners.topLeft,
                    corners.topRight,
                    corners.bottomLeft,
                    corners.bottomRight,
                    11.0F,
                    11.0F);
            ByteBitmap warped = BitmapUtils.renderAndFilter(quad, bitmap, 12, 12, 5, 1, 0, 0, false, true);
            ByteBitmap cropped = BitmapUtils.crop(warped, IntRect.fromLTRB(0, 0, 12, 7));
            cropped = QrDecoder2.invertMatrix(cropped);
            byte[] flat = new byte[18];
            FormatInfoDecoder.readBits(cropped, formatTable, 0, flat);
            best = FormatInfoDecoder.pickBetterCandidate(best, matchFormat(flat));
        }
        if (0 < best.distance) {
            FloatQuad quad = PatternFinder.quadFromPoints(
                    state,
                    corners.topLeft,
                    corners.topRight,
                    corners.bottomLeft,
                    corners.bottomRight,
                    11.0F,
                    11.0F);
            // Stage three retries the four-corner rendering with the grid shifted by one pixel in
            // each axis direction, starting with no shift.
            IntPoint[] candidates = new IntPoint[]{
                    new IntPoint(0, 0), new IntPoint(-1, 0), new IntPoint(1, 0),
                    new IntPoint(0, -1), new IntPoint(0, 1)
            };
            for (IntPoint adjust : candidates) {
                // Besides the shift, this call differs from stage two only in its ninth argument,
                // which is true here.
                ByteBitmap warped = BitmapUtils.renderAndFilter(
                        quad,
                        bitmap,
                        12,
                        12,
                        5,
                        1,
                        adjust.getX(),
                        adjust.getY(),
                        true,
                        true);
                ByteBitmap cropped = BitmapUtils.crop(warped, IntRect.fromLTRB(0, 0, 12, 7));
                cropped = QrDecoder2.invertMatrix(cropped);
                byte[] flat = new byte[18];
                FormatInfoDecoder.readBits(cropped, formatTable, 0, flat);
                best = FormatInfoDecoder.pickBetterCandidate(best, matchFormat(flat));
                // A perfect match cannot be beaten, so the remaining offsets are skipped.
                if (best.distance <= 0) {
                    break;
                }
            }
        }
        // Up to three differing bits are tolerated; anything worse yields null rather than a
        // guessed format.
        if (3 < best.distance) {
            return null;
        }
        return toResult(best);
    }

    /**
     * Finds the closest codeword by a linear scan, starting from table index 0 and returning that
     * entry's value rather than the codeword itself.
     */
    protected static FormatInfoDecoder.Candidate matchFormat(byte[] flat) {
        // The 18 sampled bits are combined into one int by BitUtil.firstValueOr, with -1 passed as
        // its extra argument.
        int bits = BitUtil.firstValueOr(flat, 18, -1);
        int resultFormat;
        int minDistance;
        resultFormat = RmqrTables.formatCodeword(0);
        minDistance = CodewordMatcher.hammingDistance(bits, resultFormat);
        resultFormat = RmqrTables.formatValue(0);

        // The comparison is strict, so on equal distance the earlier table entry is kept.
        for (int i = 1; i < RmqrTables.formatCount(); i++) {
            int score = CodewordMatcher.hammingDistance(bits, RmqrTables.formatCodeword(i));
            if (score < minDistance) {
                resultFormat = RmqrTables.formatValue(i);
                minDistance = score;
            }
        }

        return new FormatInfoDecoder.Candidate(resultFormat, minDistance);
    }

    /**
     * Bit 5 of the matched value selects level 0 or 1, and the low five bits become the first
     * FormatInfo field; for example, 37 (binary 100101) gives level 1 and field 5.
     */
    protected static DetectionResult.FormatInfo toResult(FormatInfoDecoder.Candidate candidate) {
        int level;
        int availableBits = candidate.value;
        switch ((availableBits >> 5) & 1) {
            case 0:
                level = 0;
                break;
            case 1:
                level = 1;
                break;
            default:
                level = 0;
                break;
        }
        return new DetectionResult.FormatInfo(availableBits & 31, level, candidate.distance);
    }

    static {
        // The first three entries come from coordinate 11 with second coordinates 3 down to 1,
        // then coordinates 10, 9 and 8 each give 5 down to 1, for 3 + 15 = 18 entries.
        formatTable = new GenericList2<IntPoint>();
        formatTable.add3(new IntPoint(11, 3));
        formatTable.add3(new IntPoint(11, 2));
        formatTable.add3(new IntPoint(11, 1));
        formatTable.add3(new IntPoint(10, 5));
        formatTable.add3(new IntPoint(10, 4));
        formatTable.add3(new IntPoint(10, 3));
        formatTable.add3(new IntPoint(10, 2));
        formatTable.add3(new IntPoint(10, 1));
        formatTable.add3(new IntPoint(9, 5));
        formatTable.add3(new IntPoint(9, 4));
        formatTable.add3(new IntPoint(9, 3));
        formatTable.add3(new IntPoint(9, 2));
        formatTable.add3(new IntPoint(9, 1));
        formatTable.add3(new IntPoint(8, 5));
        formatTable.add3(new IntPoint(8, 4));
        formatTable.add3(new IntPoint(8, 3));
        formatTable.add3(new IntPoint(8, 2));
        formatTable.add3(new IntPoint(8, 1));
    }
}
