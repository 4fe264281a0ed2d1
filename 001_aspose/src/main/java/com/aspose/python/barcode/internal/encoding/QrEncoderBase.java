package com.aspose.python.barcode.internal.encoding;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.encoding2.BitUtil;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a QR symbol from a plan: pads the data bits, splits them into blocks with Reed-Solomon
 * check codewords, places function patterns, data and format and version information, and picks
 * the mask with the lowest penalty. The symbol is a ByteBitmap with BLACK for dark modules. Micro
 * QR overrides the steps that differ.
 */
public class QrEncoderBase {
    /**
     * Plan of a QR symbol: version, level, block structure and the data bits.
     */
    public static class QrSymbolPlan extends QrMaskPattern.Plan {
        public final EncodeTypeInfo type;
        public final QrMaskPattern.Capacity capacity;
        public List<Byte> dataBits = new ArrayList<>();

        public QrSymbolPlan(EncodeTypeInfo type, int version, QRErrorLevel level) {
            this.type = type;
            this.mask = version;
            this.level = level;
            this.capacity = QrMaskPattern.CapacityTable.getInstance().lookup(type, version, level);
            this.size = capacity.getDataCodewords();
            this.eccBlocks = capacity.getBlockCount() * capacity.getEccPerBlock();
        }
    }

    /**
     * Completes the data bits: terminator, zero bits to a byte boundary and the alternating pad
     * codewords 0xEC and 0x11 up to the data capacity.
     */
    public void prepare(QrSymbolPlan plan) {
        int capacityBits = plan.size * 8;
        List<Byte> bits = plan.dataBits;
        for (int i = 0; i < 4 && bits.size() < capacityBits; i++) {
            bits.add((byte) 0);
        }
        while (bits.size() % 8 != 0) {
            bits.add((byte) 0);
        }
        for (int pad = 0xEC; bits.size() < capacityBits; pad ^= 0xEC ^ 0x11) {
            for (byte bit : BitUtil.intToBits(pad, 8)) {
                bits.add(bit);
            }
        }
    }

    /**
     * Data codewords of a version at level L, the most it can hold.
     */
    protected int getDataCodewordCount(int version) {
        return QrMaskPattern.CapacityTable.getInstance().lookup(null, version, QRErrorLevel.LEVEL_L).getDataCodewords();
    }

    /**
     * Renders the planned symbol with the given mask, or with the best of the eight masks when
     * mask is QrMaskPattern.Default.
     */
    public ByteBitmap render(QrSymbolPlan plan, int mask) {
        List<Byte> codewords = buildCodewords(plan, plan.dataBits);
        int dimension = getDimension(plan);
        ByteBitmap best = null;
        int bestPenalty = Integer.MAX_VALUE;
        int[] masks = mask == QrMaskPattern.Default ? getMasks() : new int[]{mask};
        for (int m : masks) {
            ByteBitmap symbol = new ByteBitmap(dimension, dimension);
            ByteBitmap reserved = new ByteBitmap(dimension, dimension);
            placeFunctionPatterns(plan, symbol, reserved);
            // format modules are reserved before the data goes in and written once it is placed
            placeFormatBits(plan, masks[0], symbol, reserved);
            placeDataModules(codewords, m, symbol, reserved);
            placeFormatBits(plan, m, symbol, reserved);
            int penalty = evaluatePenalty(symbol);
            if (best == null || penalty < bestPenalty) {
                best = symbol;
                bestPenalty = penalty;
            }
        }
        return best;
    }

    /**
     * The masks the best one is chosen from.
     */
    protected int[] getMasks() {
        return new int[]{0, 1, 2, 3, 4, 5, 6, 7};
    }

    protected int getDimension(QrMaskPattern.Plan plan) {
        return plan.mask * 4 + 17;
    }

    /**
     * Splits the data bits into the blocks of the plan, adds each block's check codewords and
     * interleaves data and check codewords. Returns one bit per entry.
     */
    protected List<Byte> buildCodewords(QrMaskPattern.Plan plan, List<Byte> dataCodewords) {
        QrMaskPattern.Capacity capacity = ((QrSymbolPlan) plan).capacity;
        List<Byte> bytes = BitUtil.toByteBits(dataCodewords.toArray(new Byte[0]), Byte.SIZE);
        int blockCount = capacity.getBlockCount();
        int ecc = capacity.getEccPerBlock();
        int[][] dataBlocks = new int[blockCount][];
        int[][] eccBlocks = new int[blockCount][];
        int pos = 0;
        for (int b = 0; b < blockCount; b++) {
            int n = capacity.getBlockDataCount(b);
            Byte[] block = new Byte[n];
            dataBlocks[b] = new int[n];
            for (int i = 0; i < n; i++) {
                block[i] = bytes.get(pos);
                dataBlocks[b][i] = bytes.get(pos++) & 0xff;
            }
            byte[] check = computeEcc(block, ecc);
            eccBlocks[b] = new int[ecc];
            for (int i = 0; i < ecc; i++) {
                eccBlocks[b][i] = check[i] & 0xff;
            }
        }
        plan.reset();

        List<Byte> result = new ArrayList<>();
        int longest = capacity.getBlockDataCount(blockCount - 1);
        for (int i = 0; i < longest; i++) {
            for (int b = 0; b < blockCount; b++) {
                if (i < dataBlocks[b].length) {
                    appendByte(result, dataBlocks[b][i]);
                }
            }
        }
        for (int i = 0; i < ecc; i++) {
            for (int b = 0; b < blockCount; b++) {
                appendByte(result, eccBlocks[b][i]);
            }
        }
        return result;
    }

    private static void appendByte(List<Byte> bits, int value) {
        for (byte bit : BitUtil.intToBits(value, 8)) {
            bits.add(bit);
        }
    }

    /**
     * Reed-Solomon check codewords of the given data codewords over the QR field.
     */
    protected byte[] computeEcc(Byte[] data, int eccCount) {
        int[] words = new int[data.length + eccCount];
        for (int i = 0; i < data.length; i++) {
            words[i] = data[i] & 0xff;
        }
        new ReedSolomonEncoder(GaloisField.qrField()).encode(words, eccCount);
        byte[] result = new byte[eccCount];
        for (int i = 0; i < eccCount; i++) {
            result[i] = (byte) words[data.length + i];
        }
        return result;
    }

    /**
     * Finder patterns with separators, timing patterns, alignment patterns, the dark module and
     * the version information.
     */
    protected void placeFunctionPatterns(QrMaskPattern.Plan plan, ByteBitmap symbol, ByteBitmap reserved) {
        int size = symbol.width;
        int finder = QrMaskPattern.FORMAT_ROWS.length;
        int separator = QrMaskPattern.FORMAT_COLS[0].length;
        placeFinderTopLeft(0, 0, symbol, reserved);
        placeFinderTopLeft(size - finder, 0, symbol, reserved);
        placeFinderTopLeft(0, size - finder, symbol, reserved);
        placeFinderTopRight(0, separator - 1, symbol, reserved);
        placeFinderTopRight(size - separator, separator - 1, symbol, reserved);
        placeFinderTopRight(0, size - separator, symbol, reserved);
        placeFinderBottomLeft(finder, 0, symbol, reserved);
        placeFinderBottomLeft(size - finder - 1, 0, symbol, reserved);
        placeFinderBottomLeft(finder, size - finder, symbol, reserved);
        for (int i = 8; i < size - 8; i++) {
            int bit = (i + 1) % 2;
            placeModule(symbol, reserved, bit, 6, i);
            placeModule(symbol, reserved, bit, i, 6);
        }
        int[] align = alignmentPositions(plan.mask);
        for (int r : align) {
            for (int c : align) {
                if ((r == 6 && c == 6) || (r == 6 && c == align[align.length - 1]) || (r == align[align.length - 1] && c == 6)) {
                    continue;
                }
                for (int dy = -2; dy <= 2; dy++) {
                    for (int dx = -2; dx <= 2; dx++) {
                        int ring = Math.max(Math.abs(dx), Math.abs(dy));
                        placeModule(symbol, reserved, ring == 1 ? 0 : 1, r + dy, c + dx);
                    }
                }
            }
        }
        placeModule(symbol, reserved, 1, size - 8, 8);
        placeVersionBits(plan.mask, symbol, reserved);
    }

    private static int[] alignmentPositions(int version) {
        if (version == 1) {
            return new int[0];
        }
        int count = version / 7 + 2;
        int step = (version == 32) ? 26 : (version * 4 + count * 2 + 1) / (count * 2 - 2) * 2;
        int[] result = new int[count];
        result[0] = 6;
        for (int i = count - 1, pos = version * 4 + 10; i >= 1; i--, pos -= step) {
            result[i] = pos;
        }
        return result;
    }

    private void placeVersionBits(int version, ByteBitmap symbol, ByteBitmap reserved) {
        if (version < 7) {
            return;
        }
        int bits = version << 12 | calcBchCode(version, 0x1F25);
        int size = symbol.width;
        for (int i = 0; i < 18; i++) {
            int bit = (bits >>> i) & 1;
            int a = size - 11 + i % 3;
            int b = i / 3;
            placeModule(symbol, reserved, bit, b, a);
            placeModule(symbol, reserved, bit, a, b);
        }
    }

    /**
     * The finder pattern with its top-left module at column x, row y.
     */
    protected void placeFinderTopLeft(int x, int y, ByteBitmap symbol, ByteBitmap reserved) {
        for (int dy = 0; dy < QrMaskPattern.FORMAT_ROWS.length; dy++) {
            for (int dx = 0; dx < QrMaskPattern.FORMAT_ROWS[dy].length; dx++) {
                placeModule(symbol, reserved, QrMaskPattern.FORMAT_ROWS[dy][dx], y + dy, x + dx);
            }
        }
    }

    /**
     * The separator along row y from column x.
     */
    protected void placeFinderTopRight(int x, int y, ByteBitmap symbol, ByteBitmap reserved) {
        for (int dx = 0; dx < QrMaskPattern.FORMAT_COLS[0].length; dx++) {
            placeModule(symbol, reserved, QrMaskPattern.FORMAT_COLS[0][dx], y, x + dx);
        }
    }

    /**
     * The separator down column x from row y.
     */
    protected void placeFinderBottomLeft(int x, int y, ByteBitmap symbol, ByteBitmap reserved) {
        for (int dy = 0; dy < QrMaskPattern.ALIGN_ROWS.length; dy++) {
            placeModule(symbol, reserved, QrMaskPattern.ALIGN_ROWS[dy][0], y + dy, x);
        }
    }

    /**
     * Sets the module at (row, col) dark for bit 1, light otherwise, and reserves it.
     */
    protected void placeModule(ByteBitmap symbol, ByteBitmap reserved, int bit, int row, int col) {
        symbol.setValue(col, row, bit != 0 ? ByteBitmap.BLACK : ByteBitmap.WHITE);
        reserved.setValue(col, row, ByteBitmap.SET);
    }

    /**
     * Writes the codeword bits upwards and downwards in two-column strips from the right edge,
     * skipping the vertical timing column and reserved modules, and applies the mask. Modules
     * left over get the mask applied to a light module.
     */
    protected void placeDataModules(List<Byte> codewords, int maskPattern, ByteBitmap symbol, ByteBitmap reserved) {
        int size = symbol.width;
        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) {
                right = 5;
            }
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    boolean upward = ((right + 1) & 2) == 0;
                    int y = upward ? size - 1 - vert : vert;
                    if ((reserved.getValue(x, y) & 0xff) == 0) {
                        int bit = i < codewords.size() ? codewords.get(i) & 0xff : 0;
                        i++;
                        symbol.setValue(x, y, applyMask(maskPattern, bit, x, y) != 0 ? ByteBitmap.BLACK : ByteBitmap.WHITE);
                    }
                }
            }
        }
    }

    /**
     * The bit inverted where the mask condition holds for column x and row y.
     */
    protected int applyMask(int maskPattern, int bit, int x, int y) {
        boolean invert;
        switch (maskPattern) {
            case 0: invert = (x + y) % 2 == 0; break;
            case 1: invert = y % 2 == 0; break;
            case 2: invert = x % 3 == 0; break;
            case 3: invert = (x + y) % 3 == 0; break;
            case 4: invert = (x / 3 + y / 2) % 2 == 0; break;
            case 5: invert = x * y % 2 + x * y % 3 == 0; break;
            case 6: invert = (x * y % 2 + x * y % 3) % 2 == 0; break;
            case 7: invert = ((x + y) % 2 + x * y % 3) % 2 == 0; break;
            default: throw new BarCodeException("Incorrect mask pattern");
        }
        return invert ? bit ^ 1 : bit;
    }

    /**
     * Both copies of the 15 format bits: level and mask with their BCH code, masked with 0x5412.
     */
    protected void placeFormatBits(QrMaskPattern.Plan plan, int maskPattern, ByteBitmap symbol, ByteBitmap reserved) {
        int levelBits;
        switch (plan.level.getValue()) {
            case 0: levelBits = 1; break;
            case 1: levelBits = 0; break;
            case 2: levelBits = 3; break;
            default: levelBits = 2; break;
        }
        int data = levelBits << 3 | maskPattern;
        int bits = (data << 10 | calcBchCode(data, 0x537)) ^ 0x5412;
        int size = symbol.width;
        for (int i = 0; i <= 5; i++) {
            placeModule(symbol, reserved, (bits >>> i) & 1, i, 8);
        }
        placeModule(symbol, reserved, (bits >>> 6) & 1, 7, 8);
        placeModule(symbol, reserved, (bits >>> 7) & 1, 8, 8);
        placeModule(symbol, reserved, (bits >>> 8) & 1, 8, 7);
        for (int i = 9; i < 15; i++) {
            placeModule(symbol, reserved, (bits >>> i) & 1, 8, 14 - i);
        }
        for (int i = 0; i < 8; i++) {
            placeModule(symbol, reserved, (bits >>> i) & 1, 8, size - 1 - i);
        }
        for (int i = 8; i < 15; i++) {
            placeModule(symbol, reserved, (bits >>> i) & 1, size - 15 + i, 8);
        }
    }

    /**
     * The remainder of data times x^(degree of poly) divided by poly, over GF(2).
     */
    protected static int calcBchCode(int data, int poly) {
        int degree = 31 - Integer.numberOfLeadingZeros(poly);
        int value = data << degree;
        while (value != 0 && 31 - Integer.numberOfLeadingZeros(value) >= degree) {
            value ^= poly << (31 - Integer.numberOfLeadingZeros(value) - degree);
        }
        return value;
    }

    /**
     * The bits XORed with the pattern, position by position.
     */
    protected static List<Byte> appendBits(List<Byte> bits, int[] pattern) {
        List<Byte> result = new ArrayList<>(bits.size());
        for (int i = 0; i < bits.size(); i++) {
            result.add((byte) ((bits.get(i) & 1) ^ pattern[i]));
        }
        return result;
    }

    /**
     * Penalty of a masked symbol (lower is better): runs of five or more equal modules, 2x2 blocks
     * of one color, finder-like 1:1:3:1:1 patterns and the deviation of the dark share from half.
     */
    protected int evaluatePenalty(ByteBitmap symbol) {
        int size = symbol.width;
        int penalty = 0;
        int dark = 0;
        for (int pass = 0; pass < 2; pass++) {
            for (int a = 0; a < size; a++) {
                int run = 0;
                int prev = -1;
                int window = 0;
                for (int b = 0; b < size; b++) {
                    int v = pass == 0 ? module(symbol, b, a) : module(symbol, a, b);
                    if (v == prev) {
                        run++;
                    } else {
                        if (run >= 5) {
                            penalty += run - 2;
                        }
                        run = 1;
                        prev = v;
                    }
                    window = ((window << 1) | v) & 0x7FF;
                    if (b >= 10 && (window == 0x5D0 || window == 0x05D)) {
                        penalty += 40;
                    }
                }
                if (run >= 5) {
                    penalty += run - 2;
                }
            }
        }
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int v = module(symbol, x, y);
                dark += v;
                if (x < size - 1 && y < size - 1 && v == module(symbol, x + 1, y)
                        && v == module(symbol, x, y + 1) && v == module(symbol, x + 1, y + 1)) {
                    penalty += 3;
                }
            }
        }
        int total = size * size;
        int k = (Math.abs(dark * 20 - total * 10) + total - 1) / total - 1;
        penalty += Math.max(0, k) * 10;
        return penalty;
    }

    private static int module(ByteBitmap symbol, int x, int y) {
        return (symbol.getValue(x, y) & 0xff) != 0 ? 1 : 0;
    }
}
