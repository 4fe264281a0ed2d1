/*
 * Turns a detected QR symbol into decoded text. It tries several ways of producing a square module
 * image, and each image is binarized, inverted and passed to decodeMatrix; the first attempt that
 * gives a result is returned. decodeMatrix undoes the data mask named by the format info and reads
 * codewords from every cell outside the function-pattern template. It then splits them into
 * Reed-Solomon blocks, corrects each block and passes the joined data codewords to the segment
 * decoder. A null at any stage marks a failed attempt, so the public entry points fall through to
 * their next sampling or threshold. Per-version sizes, alignment positions and block layout come
 * from Tables, indexed by version minus one.
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.ElementBitmap;
import com.aspose.python.barcode.internal.bitmap.ObjectBitmap;
import com.aspose.python.barcode.internal.decoding5.BitBuffer;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.filter2.Tables;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.interpolation.GaussianKernel;
import com.aspose.python.barcode.internal.interpolation.ImageTransform;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.python.barcode.internal.segments.QrDecoder;

/**
 * QR Code decoder that samples the module grid of a detected symbol, reads the
 * codewords around a static function pattern template, applies Reed-Solomon
 * correction and decodes the resulting data.
 */
class QrDecoder2 {

    /**
     * Passes the grid matrix, the cached matrix, a dim×dim size taken from Tables.dimensions and
     * the symbol radius to GridDetector.refineGrid. The result is tried with Sauvola binarization
     * (parameters 0.05 and 8) first, then with a fixed threshold of 170, both in correction mode
     * 2. Returns null when neither decodes.
     */
    public static QrVersionInfo decode(DetectedSymbol symbol) {
        ByteBitmap refinedMatrix;
        QrVersionInfo info;
        int r = symbol.radius;
        refinedMatrix = GridDetector.refineGrid(symbol.gridMatrix, symbol.getCachedMatrix(), Tables.dimensions[symbol.formatInfo.version - 1], Tables.dimensions[symbol.formatInfo.version - 1], r);
        // invertMatrix maps zero pixels to 1, so after binarization the zero-valued modules become
        // the set bits that readCodewords reads.
        info = decodeMatrix(invertMatrix(com.aspose.python.barcode.internal.geometry2.Thresholder2.sauvolaBinarize(refinedMatrix, 0.05F, 8)), symbol.formatInfo, 2);
        if (info != null) {
            return info;
        }
        // The fallback uses a single global cutoff of 170 instead of Sauvola's local window, and
        // its result, null or not, is returned as is.
        return decodeMatrix(invertMatrix(com.aspose.python.barcode.internal.geometry2.Thresholder2.thresholdByValue(refinedMatrix, (byte) 170)), symbol.formatInfo, 2);
    }

    /**
     * Resamples the symbol with small sub-module offsets and tries to decode each sampling.
     */
    public static QrVersionInfo decodeShifted(FinderSet finder, FinderSet.FormatInfo format, ByteBitmap symbolBitmap) {
        int dim = Tables.dimensions[format.version - 1];
        // The quad is spanned by the four alignment corners of the finder set and is sampled onto
        // a dim×dim grid.
        FloatQuad quad = new FloatQuad(finder.alignmentTopLeft, finder.alignmentTopRight, finder.alignmentBottomRight, finder.alignmentBottomLeft);
        // Five sampling offsets: unshifted first, then x -1, x +1, y -1 and y +1, so the unshifted
        // grid is always tried before any shifted one.
        FloatPoint[] samplingOffsets = new FloatPoint[]{new FloatPoint(0.0f, 0.0f), new FloatPoint(-1.0f, 0.0f), new FloatPoint(1.0f, 0.0f), new FloatPoint(0.0f, -1.0f), new FloatPoint(0.0f, 1.0f)};
        for (int i5 = 0; i5 < samplingOffsets.length; i5++) {
            FloatPoint so = samplingOffsets[i5];
            // Each pass resamples the original bitmap with kernel parameter 5.0 and the current
            // offset; -1 is the fill byte handed to sampleImage.
            ByteBitmap shifted = GaussianKernel.sampleImage(symbolBitmap, GaussianKernel.fromQuad(quad, dim, dim, 5.0d, so.getX(), so.getY()), (byte) -1);
            // For each offset Sauvola runs before Otsu, giving at most ten decode attempts in all,
            // and the first success ends the loop.
            QrVersionInfo info = decodeMatrix(invertMatrix(com.aspose.python.barcode.internal.geometry2.Thresholder2.sauvolaBinarize(shifted, 0.05f, 8)), format, 2);
            if (info != null) {
                return info;
            }
            QrVersionInfo info2 = decodeMatrix(invertMatrix(com.aspose.python.barcode.internal.geometry2.Thresholder2.otsuBinarize(shifted)), format, 2);
            if (info2 != null) {
                return info2;
            }
        }
        // All five offsets failed with both thresholds.
        return null;
    }

    /**
     * Builds a Gaussian-kernel grid of dim×dim cells with the symbol radius and resamples it at
     * factor 3.0 to the grid matrix size. It renders that grid over the grid matrix and makes a
     * single Sauvola attempt. retries is passed straight through as the correction mode of
     * correctBlock: 0 skips Reed-Solomon, 1 uses the two-argument decode, and any other value uses
     * the three-argument one.
     */
    public static QrVersionInfo decodeWithRetry(DetectedSymbol symbol, int retries) {
        int r = symbol.radius;
        int dim = Tables.dimensions[symbol.formatInfo.version - 1];
        ByteBitmap testMatrix = ImageTransform.render(ImageTransform.resample(GaussianKernel.create(dim, dim, r, 0, 0), 3.0, new IntSize(symbol.gridMatrix.width, symbol.gridMatrix.height)), symbol.gridMatrix, 0);
        return decodeMatrix(invertMatrix(com.aspose.python.barcode.internal.geometry2.Thresholder2.sauvolaBinarize(testMatrix, 0.05f, 8)), symbol.formatInfo, retries);
    }

    /**
     * Builds a fresh symbol image from the finder set and format through GridDetector. It then
     * tries Sauvola, Otsu and finally a fixed threshold of 60, returning the first decode that
     * succeeds or null.
     */
    public static QrVersionInfo decodeAlternate(FinderSet finder, FinderSet.FormatInfo format, ByteBitmap symbolBitmap) {
        ByteBitmap simpleSymbol = GridDetector.buildSymbol(finder, format, symbolBitmap);
        QrVersionInfo info = decodeMatrix(invertMatrix(com.aspose.python.barcode.internal.geometry2.Thresholder2.sauvolaBinarize(simpleSymbol, 0.05f, 8)), format, 2);
        if (info != null) {
            return info;
        }
        QrVersionInfo info2 = decodeMatrix(invertMatrix(com.aspose.python.barcode.internal.geometry2.Thresholder2.otsuBinarize(simpleSymbol)), format, 2);
        if (info2 != null) {
            return info2;
        }
        return decodeMatrix(invertMatrix(com.aspose.python.barcode.internal.geometry2.Thresholder2.thresholdByValue(simpleSymbol, (byte) 60)), format, 2);
    }

    /**
     * Extracts a dim×dim object grid from the cached matrix and decodes it in two renderings, each
     * with Sauvola then Otsu, for up to four attempts. retries is the correction mode handed to
     * decodeMatrix.
     */
    public static QrVersionInfo decodeAligned(DetectedSymbol symbol, int retries) {
        ByteBitmap testMatrix;
        int r = symbol.radius;
        int dim = Tables.dimensions[symbol.formatInfo.version - 1];
        ObjectBitmap matrix = GridDetector.extractMatrix(symbol.getCachedMatrix(), dim, dim, r);
        // When extractMatrix yields no grid, nothing further can be sampled.
        if (matrix == null) {
            return null;
        }
        ElementBitmap gridMatrix = GaussianKernel.toElementBitmap(matrix);
        // First rendering: the symbol's grid matrix is sampled through the element grid with fill
        // byte 0.
        testMatrix = GaussianKernel.sampleImage(symbol.gridMatrix, gridMatrix, (byte) 0);
        QrVersionInfo info = decodeMatrix(invertMatrix(com.aspose.python.barcode.internal.geometry2.Thresholder2.sauvolaBinarize(testMatrix, 0.05f, 8)), symbol.formatInfo, retries);
        if (info != null) {
            return info;
        }
        QrVersionInfo info2 = decodeMatrix(invertMatrix(com.aspose.python.barcode.internal.geometry2.Thresholder2.otsuBinarize(testMatrix)), symbol.formatInfo, retries);
        if (info2 != null) {
            return info2;
        }
        // Second rendering draws the object grid directly over the grid matrix, a different path
        // from sampleImage, and feeds it to the two remaining thresholds.
        ByteBitmap testMatrix2 = ImageTransform.render(matrix, symbol.gridMatrix, 0);
        QrVersionInfo info3 = decodeMatrix(invertMatrix(com.aspose.python.barcode.internal.geometry2.Thresholder2.sauvolaBinarize(testMatrix2, 0.05f, 8)), symbol.formatInfo, retries);
        if (info3 != null) {
            return info3;
        }
        return decodeMatrix(invertMatrix(com.aspose.python.barcode.internal.geometry2.Thresholder2.otsuBinarize(testMatrix2)), symbol.formatInfo, retries);
    }

    /**
     * Flips the low bit of each cell where the formula for maskId is zero, with r as the row and c
     * as the column. Flipping twice restores a cell, so the same call both applies and removes a
     * mask. Cells end up 0 or 1 because 1 & ~v keeps only the inverted low bit: 1 becomes 0 and 0
     * becomes 1. Function-pattern cells are flipped too, but readCodewords skips them through the
     * template.
     */
    private static void applyMask(int maskId, ByteBitmap m) {
        byte[] a = m.data;
        int stride = m.width;
        switch (maskId) {
            case 0:
                for (int r = 0; r < m.height; r++) {
                    for (int c = 0; c < m.width; c++) {
                        if (((r + c) % 2) == 0) {
                            a[r * stride + c] = (byte) (1 & ~(a[r * stride + c] & 255));
                        }
                    }
                }
                return;
            case 1:
                for (int r2 = 0; r2 < m.height; r2++) {
                    for (int c2 = 0; c2 < m.width; c2++) {
                        if ((r2 % 2) == 0) {
                            a[r2 * stride + c2] = (byte) (1 & ~(a[r2 * stride + c2] & 255));
                        }
                    }
                }
                return;
            case 2:
                for (int r3 = 0; r3 < m.height; r3++) {
                    for (int c3 = 0; c3 < m.width; c3++) {
                        if ((c3 % 3) == 0) {
                            a[r3 * stride + c3] = (byte) (1 & ~(a[r3 * stride + c3] & 255));
                        }
                    }
                }
                return;
            case 3:
                for (int r4 = 0; r4 < m.height; r4++) {
                    for (int c4 = 0; c4 < m.width; c4++) {
                        if (((r4 + c4) % 3) == 0) {
                            a[r4 * stride + c4] = (byte) (1 & ~(a[r4 * stride + c4] & 255));
                        }
                    }
                }
                return;
            case 4:
                for (int r5 = 0; r5 < m.height; r5++) {
                    for (int c5 = 0; c5 < m.width; c5++) {
                        if ((((r5 / 2) + (c5 / 3)) % 2) == 0) {
                            a[r5 * stride + c5] = (byte) (1 & ~(a[r5 * stride + c5] & 255));
                        }
                    }
                }
                return;
            case 5:
                for (int r6 = 0; r6 < m.height; r6++) {
                    for (int c6 = 0; c6 < m.width; c6++) {
                        int v = r6 * c6;
                        // For mask 5, r=2 and c=3 give v=6 with both remainders 0, so the cell
                        // flips; r=1 and c=1 give 1+1, so that cell stays.
                        if (((v % 2) + (v % 3)) == 0) {
                            a[r6 * stride + c6] = (byte) (1 & ~(a[r6 * stride + c6] & 255));
                        }
                    }
                }
                return;
            case 6:
                for (int r7 = 0; r7 < m.height; r7++) {
                    for (int c7 = 0; c7 < m.width; c7++) {
                        int v2 = r7 * c7;
                        if ((((v2 % 2) + (v2 % 3)) % 2) == 0) {
                            a[r7 * stride + c7] = (byte) (1 & ~(a[r7 * stride + c7] & 255));
                        }
                    }
                }
                return;
            case 7:
                for (int r8 = 0; r8 < m.height; r8++) {
                    for (int c8 = 0; c8 < m.width; c8++) {
                        int v3 = r8 * c8;
                        if (((((r8 + c8) % 2) + (v3 % 3)) % 2) == 0) {
                            a[r8 * stride + c8] = (byte) (1 & ~(a[r8 * stride + c8] & 255));
                        }
                    }
                }
                return;
            // Any maskId outside 0 to 7 leaves the matrix untouched, so the codewords are then
            // read unmasked.
            default:
                return;
        }
    }

    /**
     * Sets rows startRow to startRow+numRows-1 and columns startCol to startCol+numCols-1 to 1.
     * There is no bounds check, so the block must lie inside the bitmap; zero or negative sizes
     * fill nothing.
     */
    private static void fillRect(ByteBitmap m, int startRow, int startCol, int numRows, int numCols) {
        int endColumn = startCol + numCols;
        int endRow = startRow + numRows;
        byte[] a = m.data;
        int stride = m.width;
        for (int r = startRow; r < endRow; r++) {
            for (int c = startCol; c < endColumn; c++) {
                a[r * stride + c] = 1;
            }
        }
    }

    /**
     * Copies the version's alignment centre coordinates, stopping at the first negative entry,
     * which acts as an end marker in the table row.
     */
    private static GenericList2<Integer> getAlignmentPositions(int version) {
        int[] f = Tables.alignmentPositions[version - 1];
        GenericList2<Integer> positions = new GenericList2<>();
        for (int i = 0; i < f.length && f[i] >= 0; i++) {
            Integer valueOf = Integer.valueOf(f[i]);
            positions.add3(valueOf);
        }
        return positions;
    }

    /**
     * Builds a mask of the function patterns (finders, alignment patterns, timing and
     * version areas); cells set to 1 carry no data.
     */
    private static ByteBitmap buildTemplate(int version) {
        // The side length grows by 4 per version: version 1 gives 21 and version 7 gives 45.
        int dim = 17 + (version * 4);
        ByteBitmap m = new ByteBitmap(dim, dim);
        // Each corner block covers a finder, its separator and the adjacent strip: 9×9 at top
        // left, 9 rows by 8 columns at top right, and 8 rows by 9 columns at bottom left.
        fillRect(m, 0, 0, 9, 9);
        fillRect(m, 0, dim - 8, 9, 8);
        fillRect(m, dim - 8, 0, 8, 9);
        GenericList2<Integer> positions = getAlignmentPositions(version);
        int alignCount = positions.size();
        for (int i4 = 0; i4 < alignCount; i4++) {
            int row = positions.getAt(i4).intValue() - 2;
            for (int j = 0; j < alignCount; j++) {
                // Skips the three crossings that coincide with finders: (first,first),
                // (first,last) and (last,first). With a single position the only crossing is
                // (0,0), so nothing is filled. Each kept pattern is a 5×5 block centred on the
                // coordinate, hence the -2.
                if ((i4 != 0 || (j != 0 && j != alignCount - 1)) && (i4 != alignCount - 1 || j != 0)) {
                    fillRect(m, row, positions.getAt(j).intValue() - 2, 5, 5);
                }
            }
        }
        // Timing strips between finders: column 6 from row 9 for dim-17 cells, and row 6 from
        // column 9. For dim 21 that is 4 cells, rows 9 to 12.
        fillRect(m, 9, 6, dim - 17, 1);
        fillRect(m, 6, 9, 1, dim - 17);
        // From version 7 on, two 6×3 blocks beside the top-right and bottom-left finders are
        // excluded as well.
        if (version > 6) {
            fillRect(m, 0, dim - 11, 6, 3);
            fillRect(m, dim - 11, 0, 3, 6);
        }
        return m;
    }

    /**
     * Unmasks the matrix and reads the codeword bits in the zigzag order of column pairs,
     * starting from the right edge and skipping the vertical timing column.
     */
    private static byte[] readCodewords(ByteBitmap m, int version, int maskId) {
        ByteBitmap masked = new ByteBitmap(m);
        // The mask is applied to masked, not to m; the template then decides which cells are
        // skipped.
        applyMask(maskId, masked);
        ByteBitmap template = buildTemplate(version);
        int dim2 = masked.height;
        // udRow 1 means the current column pair is walked from the bottom row to the top; it
        // toggles after every pair.
        int udRow = 1;
        int total = Tables.totalCodewords[version - 1];
        byte[] bytes = new byte[total];
        int bitBuf = 0;
        int bufCount = 0;
        int ptr = 0;
        // dim is 17+4×version, which is odd, so c1 starts even. For dim 21 the pairs run (20,19)
        // down to (8,7), then the shift below gives (5,4), (3,2) and (1,0). The loop stops once c1
        // drops below 1.
        for (int c1 = dim2 - 1; c1 > 0; c1 -= 2) {
            // Column 6 is the vertical timing strip; moving c1 to 5 makes every later pair start
            // one column further left, so no pair straddles it.
            if (c1 == 6) {
                c1--;
            }
            for (int rowI = 0; rowI < dim2; rowI++) {
                int row = udRow != 0 ? (dim2 - 1) - rowI : rowI;
                // Within a row, the right column of the pair is read before the left one.
                for (int ck = 0; ck < 2; ck++) {
                    int c = c1 - ck;
                    // Only cells where the template is zero hold data, and their bits are packed
                    // most significant first into bitBuf.
                    if ((template.getValue(c, row) & 255) == 0) {
                        bufCount++;
                        bitBuf <<= 1;
                        if ((masked.getValue(c, row) & 255) == 1) {
                            bitBuf |= 1;
                        }
                    }
                    // Each full byte is stored. Bits left after the last full byte stay in bitBuf
                    // and are dropped, and bytes holds exactly the version's total codeword count.
                    if (bufCount == 8) {
                        bytes[ptr++] = (byte) bitBuf;
                        bitBuf = 0;
                        bufCount = 0;
                    }
                }
            }
            udRow = udRow != 0 ? 0 : 1;
        }
        return bytes;
    }

    /**
     * Returns the error-correction codewords per block: the version's error-correction total
     * divided by its block count across both groups. For example, 72 over 4 blocks gives 18.
     * Callers use it as the tail length of every block.
     */
    private static int getBlockDataLength(int version, int errorLevel) {
        return Tables.ecCodewords[version - 1][errorLevel] / (Tables.group1Blocks[version - 1][errorLevel] + Tables.group2Blocks[version - 1][errorLevel]);
    }

    /**
     * Returns the data codewords per block: total minus error-correction codewords, divided by the
     * block count. Without roundUp this is the floor; with it, a nonzero remainder adds one. For
     * example, 62 data codewords over 4 blocks gives 15, or 16 when rounded up.
     */
    private static int getBlockCount(int version, int errorLevel, boolean roundUp) {
        int count = (Tables.totalCodewords[version - 1] - Tables.ecCodewords[version - 1][errorLevel]) / (Tables.group1Blocks[version - 1][errorLevel] + Tables.group2Blocks[version - 1][errorLevel]);
        if (roundUp) {
            int remainder = (Tables.totalCodewords[version - 1] - Tables.ecCodewords[version - 1][errorLevel]) % (Tables.group1Blocks[version - 1][errorLevel] + Tables.group2Blocks[version - 1][errorLevel]);
            if (remainder != 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Splits the interleaved stream back into blocks. Group 1 blocks get the floor data length and
     * group 2 blocks the rounded-up one, each followed by the same error-correction length.
     * Example: 2 blocks of 15 and 2 of 16 data codewords with 18 error-correction codewords each.
     * The first 60 bytes go round-robin into indexes 0 to 14, 2 extra bytes go into blocks 2 and 3
     * at index 15, and then 72 error-correction bytes follow, 134 in all.
     */
    private static DataBlock[] deinterleaveBlocks(byte[] codewords, int version, int errorLevel) {
        // The stream length must equal the version's total codeword count, or every read below
        // would land in the wrong block.
        Diagnostics.assertTrue(codewords.length == Tables.totalCodewords[version - 1]);
        int group1Count = 0 + Tables.group1Blocks[version - 1][errorLevel];
        int group2Count = Tables.group2Blocks[version - 1][errorLevel];
        DataBlock[] result = new DataBlock[group1Count + group2Count];
        int ptr = 0;
        for (int i = 0; i < group1Count; i++) {
            int dataLen = getBlockCount(version, errorLevel, false);
            int blockLen = dataLen + getBlockDataLength(version, errorLevel);
            result[ptr++] = new DataBlock(dataLen, new byte[blockLen]);
        }
        for (int i2 = 0; i2 < group2Count; i2++) {
            int dataLen2 = getBlockCount(version, errorLevel, true);
            int blockLen2 = dataLen2 + getBlockDataLength(version, errorLevel);
            result[ptr++] = new DataBlock(dataLen2, new byte[blockLen2]);
        }
        DataBlock[] blocks = result;
        // width is the length of the first block, which belongs to group 1 and so has the shortest
        // length.
        int width = blocks[0].codewords.length;
        int widthCount = blocks.length - 1;
        // Scans back for the last block of that shortest length, so widthCount2 counts the short
        // blocks, which all come before the long ones. If every block has the same length,
        // widthCount2 equals the block count and the extra-byte loop below does nothing.
        while (widthCount >= 0 && blocks[widthCount].codewords.length != width) {
            widthCount--;
        }
        int widthCount2 = widthCount + 1;
        // lastDataLength is the data count of a short block, e.g. 33 - 18 = 15.
        int lastDataLength = width - getBlockDataLength(version, errorLevel);
        int ptr2 = 0;
        for (int i3 = 0; i3 < lastDataLength; i3++) {
            for (int i4 = 0; i4 < ptr; i4++) {
                blocks[i4].codewords[i3] = codewords[ptr2];
                ptr2++;
            }
        }
        for (int i5 = widthCount2; i5 < ptr; i5++) {
            blocks[i5].codewords[lastDataLength] = codewords[ptr2];
            ptr2++;
        }
        for (int i6 = lastDataLength; i6 < width; i6++) {
            for (int i7 = 0; i7 < ptr; i7++) {
                // Long blocks carry one more data codeword, so their error-correction bytes start
                // one index later.
                int idx = i7 < widthCount2 ? i6 : i6 + 1;
                blocks[i7].codewords[idx] = codewords[ptr2];
                ptr2++;
            }
        }
        return blocks;
    }

    /**
     * Converts the block to unsigned values 0 to 255 and runs the QR Galois-field Reed-Solomon
     * decoder with ecCount check symbols. Mode 0 returns the block unchanged and mode 1 uses the
     * two-argument decode. Mode 2 and every other value use the three-argument decode, with
     * ecCount also as the third argument. A null from the decoder means the block could not be
     * corrected.
     */
    private static byte[] correctBlock(byte[] codewords, int ecCount, int qrErrorLevel) {
        GaloisField gf = GaloisField.qrField();
        ReedSolomonDecoder decoder = new ReedSolomonDecoder(gf);
        int[] received = new int[codewords.length];
        for (int i = 0; i < codewords.length; i++) {
            received[i] = codewords[i] & 255;
        }
        switch (qrErrorLevel) {
            case 0:
                break;
            case 1:
                received = decoder.decode(received, ecCount);
                break;
            case 2:
                received = decoder.decode(received, ecCount, ecCount);
                break;
            default:
                received = decoder.decode(received, ecCount, ecCount);
                break;
        }
        if (received == null) {
            return null;
        }
        byte[] result = new byte[codewords.length];
        for (int i2 = 0; i2 < codewords.length; i2++) {
            // The byte cast keeps the low eight bits, so values above 127 become negative bytes
            // but keep their bit pattern.
            result[i2] = (byte) received[i2];
        }
        return result;
    }

    /**
     * Deinterleaves the stream, corrects each block and joins the data codewords of all blocks in
     * block order, dropping the error-correction tails. Null input, or any block that fails
     * correction, returns null for the whole symbol.
     */
    private static byte[] recoverData(byte[] codewords, int version, int errorLevel, int qrErrorLevel) {
        if (codewords == null) {
            return null;
        }
        DataBlock[] blocks = deinterleaveBlocks(codewords, version, errorLevel);
        int dataLength = 0;
        for (DataBlock block : blocks) {
            dataLength += block.dataCount;
        }
        byte[] result = new byte[dataLength];
        int ptr = 0;
        for (DataBlock block2 : blocks) {
            byte[] blockData = block2.codewords;
            int innerDataLength = block2.dataCount;
            // ecCount is the block length minus its data count, e.g. 33 - 15 = 18.
            byte[] corrected = correctBlock(blockData, blockData.length - innerDataLength, qrErrorLevel);
            if (corrected == null) {
                return null;
            }
            for (int i = 0; i < innerDataLength; i++) {
                result[ptr++] = corrected[i];
            }
        }
        return result;
    }

    private static QrVersionInfo decodeMatrix(ByteBitmap matrix, FinderSet.FormatInfo format, int qrErrorLevel) {
        // Chains reading, correction and text decoding for one binarized matrix, with version,
        // mask and error level all taken from format; a null from any stage is returned as null.
        byte[] codewords = recoverData(readCodewords(matrix, format.version, format.mask), format.version, format.errorLevel, qrErrorLevel);
        if (codewords == null) {
            return null;
        }
        QrVersionInfo result = decodeText(codewords, format.version);
        if (result == null) {
            return null;
        }
        // version and errorLevel are set only after text decoding succeeds, and they come from
        // format rather than from the decoded data.
        result.version = QRVersion.fromValue(format.version);
        result.errorLevel = QRErrorLevel.fromValue(format.errorLevel);
        return result;
    }

    /**
     * Builds a new bitmap of the same size with zero cells set to 1 and every nonzero cell set to
     * 0, so input with any byte values gives a 0/1 matrix.
     */
    public static ByteBitmap invertMatrix(ByteBitmap matrix) {
        ByteBitmap result = new ByteBitmap(matrix.width, matrix.height);
        for (int y = 0; y < result.height; y++) {
            for (int x = 0; x < result.width; x++) {
                if (0 == (matrix.getValue(x, y) & 255)) {
                    result.setValue(x, y, (byte) 1);
                } else {
                    result.setValue(x, y, (byte) 0);
                }
            }
        }
        return result;
    }

    /**
     * Feeds the data codewords to the segment decoder as a bit buffer, and a null text means the
     * segments could not be decoded. On success the decoder's symbol total, symbol index and
     * parity are copied into width, height and alignmentCount respectively.
     */
    private static QrVersionInfo decodeText(byte[] codewords, int version) {
        QrVersionInfo result = new QrVersionInfo();
        QrDecoder decoder = new QrDecoder(version);
        MutableText mutableText = decoder.decode(new BitBuffer(codewords, false));
        if (mutableText == null) {
            return null;
        }
        result.text = mutableText.toString();
        result.width = decoder.getTotalSymbols();
        result.height = decoder.getSymbolIndex();
        result.alignmentCount = decoder.getParity();
        return result;
    }

    /**
     * One Reed-Solomon block: codewords holds dataCount data codewords followed by the block's
     * error-correction codewords. deinterleaveBlocks fills the array in place, while correctBlock
     * returns a separate array.
     */
    static class DataBlock {
        final int dataCount;
        final byte[] codewords;

        DataBlock(int dataCount, byte[] codewords) {
            this.dataCount = dataCount;
            this.codewords = codewords;
        }
    }
}
