/*
 * Decodes a Micro QR symbol from a photo in two stages, given the finder corners and a fourth
 * corner point from the detector. decodeMicroQr samples a 9x9 corner grid, reads the 15 format
 * bits and matches them against the format codes in Tables to get version, mode and error level.
 * decodeFromMatrix or decodeHybrid then samples the full module grid and passes it to buildResult,
 * which unmasks it, reads the bits in zigzag order, runs Reed-Solomon correction and hands the
 * data to the segment decoder. The only shared state is the static list of format-bit coordinates,
 * which is filled once and then only read.
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decoding5.BitBuffer;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.encoding2.BitUtil;
import com.aspose.python.barcode.internal.filter2.Tables;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.CodewordMatcher;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.List;

class MicroQrDecoder {
    /**
     * Fifteen module positions, eight along column 8 going down and seven along row 8 going left,
     * so their count matches the 15-entry formatInfo arrays and the 15 passed as infoLength.
     */
    protected static GenericList2<IntPoint> formatInfoCoordinates = new GenericList2<IntPoint>();

    static {
        formatInfoCoordinates.add3(new IntPoint(1, 8));
        formatInfoCoordinates.add3(new IntPoint(2, 8));
        formatInfoCoordinates.add3(new IntPoint(3, 8));
        formatInfoCoordinates.add3(new IntPoint(4, 8));
        formatInfoCoordinates.add3(new IntPoint(5, 8));
        formatInfoCoordinates.add3(new IntPoint(6, 8));
        formatInfoCoordinates.add3(new IntPoint(7, 8));
        formatInfoCoordinates.add3(new IntPoint(8, 8));
        formatInfoCoordinates.add3(new IntPoint(8, 7));
        formatInfoCoordinates.add3(new IntPoint(8, 6));
        formatInfoCoordinates.add3(new IntPoint(8, 5));
        formatInfoCoordinates.add3(new IntPoint(8, 4));
        formatInfoCoordinates.add3(new IntPoint(8, 3));
        formatInfoCoordinates.add3(new IntPoint(8, 2));
        formatInfoCoordinates.add3(new IntPoint(8, 1));
    }

    /**
     * Returns null when neither sampling yields a format code within the allowed distance, or when
     * the matched code value is 0.
     */
    public static DetectorResult.VersionInfo decodeMicroQr(DetectorResult d, ByteBitmap original) {
        // Column 0 of each formatCodes row is a candidate code value; column 1 is the descriptor
        // that is looked up once a code is chosen.
        int[] shortFormats = new int[Tables.formatCodes.length];
        long content = 15;
        for (int i = 0; i < Tables.formatCodes.length; i++) {
            shortFormats[i] = Tables.formatCodes[i][0];
        }
        // Allows up to 2 wrong bits against the whole packed value, or up to 5 differing bits
        // position by position; Pair.first is the matched code value (not its index) and
        // Pair.second is the distance.
        Pair<Integer, Integer> data = matchFormatIndex(readFormatInfoA(d, original), (int) content, shortFormats, 2, 5);

        // if incorrectly decoded with type A, try type B
        if (data.first <= 0 || data.second > 1) {
            // The B result replaces the A result outright, even when B matches worse than A.
            data = matchFormatIndex(readFormatInfoB(d, original), (int) content, shortFormats, 2, 5);
        }

        int formatIndex = data.first;
        if (formatIndex <= 0) {
            return null;
        }

        // format is found, try to find info about symbol
        int descriptor = 0;
        // The loop does not stop, so if a code value appears twice the descriptor from the last
        // matching row is used.
        for (int i = 0; i < Tables.formatCodes.length; i++) {
            if (Tables.formatCodes[i][0] == formatIndex) {
                descriptor = Tables.formatCodes[i][1];
            }
        }

        // lower two bits of the descriptor
        int errorLevel = (descriptor) & 3;
        // the next three bits select the version and mode
        int version = 0;
        int mode = 0;
        // Example: descriptor 22 (binary 10110) gives error level 22 & 3 = 2 and (22 >> 2) & 7 =
        // 5, so version 4 and mode 0.
        switch (descriptor >> 2 & 7) {
        case 0:
            version = 1;
            mode = 0;
            break;
        case 1:
            version = 2;
            mode = 0;
            break;
        case 2:
            version = 2;
            mode = 1;
            break;
        case 3:
            version = 3;
            mode = 0;
            break;
        case 4:
            version = 3;
            mode = 1;
            break;
        case 5:
            version = 4;
            mode = 0;
            break;
        case 6:
            version = 4;
            mode = 1;
            break;
        case 7:
            version = 4;
            mode = 2;
            break;
        }

        // The VersionInfo fields that buildResult later reads as dimension and alignmentIndex are
        // filled by this constructor.
        return new DetectorResult.VersionInfo(version, mode, errorLevel);
    }

    /**
     * Maps the quad through its four corners onto a moduleCount x moduleCount grid; the point the
     * detector calls alignmentPoint is used as the fourth corner.
     */
    public static MicroVersionInfo decodeFromMatrix(DetectorResult d, DetectorResult.VersionInfo version, ByteBitmap original) {
        int moduleCount = Tables.symbolSizes[version.version - 1];
        FloatQuad moduleBounds = new FloatQuad(d.topLeft, d.topRight, d.alignmentPoint, d.bottomLeft);
        // Returns one sample per module, and invertMatrix then flips the polarity.
        ByteBitmap sampled = BitmapUtils.renderAndFilter(moduleBounds, original, moduleCount, moduleCount, 5, 1, 0, 0, PatternFinder.isLargeEnough(d), true);
        sampled = QrDecoder2.invertMatrix(sampled);
        return buildResult(sampled, version);
    }

    /**
     * Uses the same quad as decodeFromMatrix, but lets GridDetector locate the modules and
     * binarizes the samples with Sauvola thresholding before inversion.
     */
    public static MicroVersionInfo decodeHybrid(DetectorResult d, DetectorResult.VersionInfo version, ByteBitmap original) {
        int moduleCount = Tables.symbolSizes[version.version - 1];

        FloatQuad sampleQuad = new FloatQuad(d.topLeft, d.topRight, d.alignmentPoint, d.bottomLeft);
        ByteBitmap moduleMatrix = GridDetector.detect(sampleQuad, original, moduleCount, moduleCount, 5, PatternFinder.isLargeEnough(d));
        moduleMatrix = QrDecoder2.invertMatrix(Thresholder2.sauvolaBinarize(moduleMatrix, 0.05f, 8));
        return buildResult(moduleMatrix, version);
    }

    /**
     * Returns null if codeword reading, error correction or segment decoding fails; the result's
     * version and error level come from the VersionInfo, not from the decoded data.
     */
    public static MicroVersionInfo buildResult(ByteBitmap module, DetectorResult.VersionInfo version) {
        byte[] buf = readCodewords(module, version.version, version.alignmentIndex);
        // The 2 selects the decodeLimited branch in correctErrors.
        BlockData data = extractBlocks(buf, version.version, version.dimension, 2);
        if (data == null) {
            return null;
        }
        MicroVersionInfo symbol = decodeData(data, version.version);
        if (symbol == null) {
            return null;
        }
        symbol.microVersion = MicroQRVersion.fromValue(version.version);
        symbol.errorLevel = QRErrorLevel.fromValue(version.dimension);
        return symbol;
    }

    /**
     * Splits buf at the data count for the version and level taken from Tables: the first
     * dataCwCount entries land in ecCodewords and the rest in dataCodewords, despite those names.
     */
    public static BlockData extractBlocks(byte[] buf, int version, int errorLevel, int maxCorrectionCount) {
        if (buf == null) {
            return null;
        }

        // find data features from level and version
        int dataCwCount = Tables.dataBitCounts[version - 1][errorLevel];
        int cwCount = Tables.codewordBitCounts[version - 1];
        int ecCwCount = cwCount - dataCwCount;
        int maxMistakeCount = Tables.maxErrorCounts[version - 1][errorLevel];

        byte[] dataCodewords = new byte[ecCwCount];
        byte[] ecCodewords = new byte[dataCwCount];
        System.arraycopy(buf, 0, ecCodewords, 0, dataCwCount);
        System.arraycopy(buf, dataCwCount, dataCodewords, 0, ecCwCount);

        // The first part is then placed ahead of the second in input, so after correction it can
        // be copied back from index 0.
        List<Byte> data = BitUtil.toByteBits(ecCodewords, 8);
        List<Byte> ec = BitUtil.toByteBits(dataCodewords, 8);
        byte[] dataA = new byte[data.size()];
        byte[] ecA = new byte[ec.size()];
        for (int i = 0; i < dataA.length; i++) {
            dataA[i] = data.get(i);
        }
        for (int i = 0; i < ecA.length; i++) {
            ecA[i] = ec.get(i);
        }
        byte[] input = new byte[dataA.length + ecA.length];
        System.arraycopy(dataA, 0, input, 0, dataA.length);
        System.arraycopy(ecA, 0, input, dataA.length, ecA.length);

        // ecA.length is passed as the data-codeword count that the decoder uses to size its
        // correction.
        byte[] output = correctErrors(input, ecA.length, maxCorrectionCount);
        if (output == null) {
            return null;
        }

        // Counts every position the decoder changed, and the block is rejected when that count
        // exceeds the per-version, per-level limit from Tables.
        int mistakes = 0;
        for (int i = 0; i < output.length; i++) {
            if (output[i] != input[i]) mistakes++;
        }
        if (mistakes > maxMistakeCount) {
            return null;
        }

        // convert corrected data back to bit data
        System.arraycopy(output, 0, dataA, 0, dataA.length);
        // Only the first part, now corrected, is kept; its length plus dataCwCount tell the
        // segment decoder how much to read.
        return new BlockData(dataA, dataCwCount);
    }

    /**
     * Flips each module whose mask condition is 0 and leaves the rest unchanged, so applying the
     * same mask twice restores the grid; any index outside 0 to 3 leaves the bitmap unchanged.
     */
    protected static void applyMask(int mask, ByteBitmap bits) {
        byte[] bitArray = bits.data;
        int w = bits.width;
        switch (mask) {
        case 0:
            for (int row = 0; row < bits.height; row++) {
                for (int col = 0; col < bits.width; col++) {
                    if (row % 2 != 0) {
                        continue;
                    }
                    // For a 0/1 module, ~v & 1 swaps 0 and 1; other byte values come out as 0 or 1
                    // depending on their low bit.
                    bitArray[row * w + col] = (byte) ~(bitArray[row * w + col] & 0xFF);
                    bitArray[row * w + col] = (byte) ((bitArray[row * w + col]) & 1);
                }
            }
            break;
        case 1:
            for (int row = 0; row < bits.height; row++) {
                for (int col = 0; col < bits.width; col++) {
                    if ((row / 2 + col / 3) % 2 != 0) {
                        continue;
                    }
                    bitArray[row * w + col] = (byte) ~(bitArray[row * w + col] & 0xFF);
                    bitArray[row * w + col] = (byte) ((bitArray[row * w + col]) & 1);
                }
            }
            break;
        case 2:
            for (int row = 0; row < bits.height; row++) {
                for (int col = 0; col < bits.width; col++) {
                    if ((row * col % 2 + row * col % 3) % 2 != 0) {
                        continue;
                    }
                    bitArray[row * w + col] = (byte) ~(bitArray[row * w + col] & 0xFF);
                    bitArray[row * w + col] = (byte) ((bitArray[row * w + col]) & 1);
                }
            }
            break;
        case 3:
            for (int row = 0; row < bits.height; row++) {
                for (int col = 0; col < bits.width; col++) {
                    if (((row + col) % 2 + row * col % 3) % 2 != 0) {
                        continue;
                    }
                    bitArray[row * w + col] = (byte) ~(bitArray[row * w + col] & 0xFF);
                    bitArray[row * w + col] = (byte) ((bitArray[row * w + col]) & 1);
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * Marks the cells that readCodewords must skip: a 9x9 corner block holding the finder and
     * format area, plus a one-module strip from 9 to the end along the first row and the first
     * column.
     */
    protected static ByteBitmap createTemplate(int version) {
        int size = Tables.symbolSizes[version - 1];
        ByteBitmap template = new ByteBitmap(size, size);
        fillRect(template, 0, 0, 9, 9);
        fillRect(template, 0, 9, 1, size - 9);
        fillRect(template, 9, 0, size - 9, 1);
        return template;
    }

    /**
     * Writes 1 to data[cx * w + cy], so cx selects the row; the two strip calls from
     * createTemplate mirror each other, so the marked set is the same either way.
     */
    protected static void fillRect(ByteBitmap bitmap, int left, int top, int width, int height) {
        int bottom = top + height;
        int right = left + width;
        byte[] data = bitmap.data;
        int w = bitmap.width;
        for (int cx = left; cx < right; cx++) {
            for (int cy = top; cy < bottom; cy++) {
                data[cx * w + cy] = 1;
            }
        }
    }

    /**
     * Returns one byte per module, in reading order, with codewordBitCounts entries for the
     * version.
     */
    protected static byte[] readCodewords(ByteBitmap bits, int version, int maskIndex) {
        byte[] data = new byte[Tables.codewordBitCounts[version - 1]];
        // The mask is removed on a copy, so the caller's bitmap keeps its masked values.
        ByteBitmap original = new ByteBitmap(bits);

        // undo the mask by applying it again
        applyMask(maskIndex, original);

        // create format template (to exclude from result)
        ByteBitmap formatTemplate = createTemplate(version);

        int size = Tables.symbolSizes[version - 1];

        int bitIndex = 0;
        // read in characteristic zigzag order
        int x = size - 1;
        int y;
        int step = -1;
        y = x;
        // Reads column pairs x and x-1 from the right edge, going up the first pair, down the
        // next, and so on; for a size of 11 the pairs are (10,9), (8,7), down to (2,1), and column
        // 0 is never read.
        while (x > 1) {
            while (y >= 0 && y < size) {
                for (int i = 0; i < 2; i++) {
                    int curX = x - i;
                    // Template cells are skipped without advancing bitIndex, so the codewords stay
                    // contiguous in data.
                    if ((formatTemplate.getValue(curX, y)) != 0) {
                        continue;
                    }
                    data[bitIndex] = original.getValue(curX, y);
                    bitIndex++;
                }
                y += step;
            }
            // Once y has run past an edge (y is -1 or size), the direction is reversed and y is
            // stepped back onto the grid.
            step = -step;
            y += step;
            x -= 2;
        }

        return data;
    }

    /**
     * Works on values 0 to 255 over GaloisField.qrField and returns null when the decoder gives
     * up.
     */
    protected static byte[] correctErrors(byte[] codewordBytes, int numDataCodewords, int maxCorrectionCount) {
        GaloisField field = GaloisField.qrField();
        ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(field);
        int[] intData = new int[codewordBytes.length];
        for (int i = 0; i < codewordBytes.length; i++) {
            intData[i] = codewordBytes[i] & 0xFF;
        }
        // 0 leaves the data unchanged, 1 runs a full decode, and 2 or more use decodeLimited with
        // the codeword count also passed as its limit.
        switch (maxCorrectionCount) {
        case 0:
            // no correction
            break;
        case 1:
            intData = rsDecoder.decode(intData, numDataCodewords);
            break;
        case 2:
            intData = rsDecoder.decodeLimited(intData, numDataCodewords, numDataCodewords);
            break;
        default:
            intData = rsDecoder.decodeLimited(intData, numDataCodewords, numDataCodewords);
            break;
        }
        if (intData == null) {
            return null;
        }
        // get the result
        byte[] result = new byte[codewordBytes.length];
        for (int i = 0; i < codewordBytes.length; i++) {
            result[i] = (byte) intData[i];
        }

        return result;
    }

    /**
     * Tries three matches in order (exact value, packed-value Hamming distance, per-bit distance)
     * and returns (-1, -1) when none is within its limit.
     */
    protected static Pair<Integer, Integer> matchFormatIndex(byte[] formatInfo, int infoLength, int[] formatIndices, int possibleDamage, int possibleErasures) {
        // with full match
        int exactFormat = BitUtil.firstValueOr(formatInfo, infoLength, -1);
        int exactFormatIndex = -1;
        for (int i = 0; i < formatIndices.length; i++) {
            if (exactFormat == formatIndices[i]) {
                exactFormatIndex = i;
                break;
            }
        }
        // An exact match reports distance 0.
        if (0 <= exactFormatIndex) {
            return new Pair<Integer, Integer>(formatIndices[exactFormatIndex], 0);
        }

        // with few damaged bits
        int minDistanceIndex = 0;
        // Starts from the first candidate and keeps only a strictly smaller distance, so on ties
        // the earliest candidate wins.
        int minDistanceIndexByte = CodewordMatcher.hammingDistance(formatIndices[minDistanceIndex], exactFormat);
        for (int i = 0; i < formatIndices.length; i++) {
            int distance = CodewordMatcher.hammingDistance(formatIndices[i], exactFormat);
            if (distance < minDistanceIndexByte) {
                minDistanceIndexByte = distance;
                minDistanceIndex = i;
            }
            // stop early on a near-exact match
            if (minDistanceIndexByte <= 1) {
                break;
            }
        }

        // The distance is returned with the code so decodeMicroQr can decide whether a distance
        // above 1 is worth retrying with the B sampling.
        if (minDistanceIndexByte <= possibleDamage) {
            // matched with few damaged bits
            return new Pair<Integer, Integer>(formatIndices[minDistanceIndex], minDistanceIndexByte);
        }

        // with few erasures
        int minDistanceIndexBit = 0;
        // Starting at infoLength, which is the largest possible per-bit distance, lets any
        // candidate replace the initial pick.
        int minDistanceIndexBits = infoLength;
        for (int i = 0; i < formatIndices.length; i++) {
            // Compares the raw read bits with each candidate's bits, which still works when the
            // packed value is the -1 fallback.
            int distance = CodewordMatcher.bitDistance(formatInfo, BitUtil.intToBits(formatIndices[i], infoLength));
            if (distance < minDistanceIndexBits) {
                minDistanceIndexBits = distance;
                minDistanceIndexBit = i;
            }
            // stop early on a near-exact match
            if (minDistanceIndexBits <= 1) {
                break;
            }
        }

        if (minDistanceIndexBits <= possibleErasures) {
            // matched with few erasures
            return new Pair<Integer, Integer>(formatIndices[minDistanceIndexBit], minDistanceIndexBits);
        }

        return new Pair<Integer, Integer>(-1, -1);
    }

    /**
     * Builds a 9x9-module quad from the three finder corners and the fourth point, so that only
     * the corner area holding the format bits is sampled.
     */
    protected static byte[] readFormatInfoA(DetectorResult d, ByteBitmap original) {
        byte[] formatInfo = new byte[15];
        int moduleCount = 9;
        FloatPoint topLeftPoint = d.topLeft;
        FloatPoint topRightPoint = d.topRight;
        FloatPoint bottomLeftPoint = d.bottomLeft;
        FloatPoint bottomRightPoint = d.alignmentPoint;

        // The sampling settings match those of decodeFromMatrix, so A and the full decode see
        // modules in the same way.
        ByteBitmap sampled = BitmapUtils.renderAndFilter(PatternFinder.quadFromPoints(d.bitMatrix, topLeftPoint, topRightPoint, bottomLeftPoint, bottomRightPoint, 9.0F, 9.0F), original, moduleCount, moduleCount, 5, 1, 0, 0, PatternFinder.isLargeEnough(d), true);
        sampled = QrDecoder2.invertMatrix(sampled);
        FormatInfoDecoder.readBits(sampled, formatInfoCoordinates, 0, formatInfo);
        return formatInfo;
    }

    /**
     * Used when A fails; it grids the corner from the three finder corners alone, without the
     * fourth point.
     */
    protected static byte[] readFormatInfoB(DetectorResult d, ByteBitmap original) {
        byte[] formatInfo = new byte[15];
        int moduleCount = 9;
        FloatPoint topLeftPoint = d.topLeft;
        FloatPoint topRightPoint = d.topRight;
        FloatPoint bottomLeftPoint = d.bottomLeft;

        ByteBitmap sampled = BitmapUtils.renderAndFilter(PatternFinder.sampleGrid(original, d.bitMatrix, topLeftPoint, topRightPoint, bottomLeftPoint, moduleCount, moduleCount), original, moduleCount, moduleCount, 5, 1, 0, 0, PatternFinder.isLargeEnough(d), true);
        sampled = QrDecoder2.invertMatrix(sampled);
        // Copies the sampled values at the 15 coordinates into formatInfo, starting at index 0.
        FormatInfoDecoder.readBits(sampled, formatInfoCoordinates, 0, formatInfo);
        return formatInfo;
    }

    /**
     * Returns null when the segment decoder yields no text; otherwise only the text is filled and
     * buildResult sets the rest.
     */
    private static MicroVersionInfo decodeData(BlockData blockData, int version) {
        MicroVersionInfo symbol = new MicroVersionInfo();

        com.aspose.python.barcode.internal.segments.MicroQrDecoder microDecoder = new com.aspose.python.barcode.internal.segments.MicroQrDecoder(version);
        // The false flag and the data-codeword count are handed unchanged to BitBuffer.
        MutableText text = microDecoder.decode(new BitBuffer(blockData.data, blockData.dataCodewordCount, false));
        if (text == null) {
            return null;
        }
        symbol.text = text.toString();

        return symbol;
    }

    /**
     * Corrected data part and its codeword count, produced by extractBlocks and consumed by
     * decodeData.
     */
    static class BlockData {
        public byte[] data = null;
        public int dataCodewordCount = 0;

        public BlockData(byte[] data, int dataCodewordCount) {
            this.data = data;
            this.dataCodewordCount = dataCodewordCount;
        }
    }

}
