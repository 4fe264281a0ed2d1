package com.aspose.python.barcode.internal.encoding;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.python.barcode.internal.segments.DecodingTables;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Rectangular Micro QR (rMQR, ISO/IEC 23941) symbols: the code text as one numeric, alphanumeric
 * or byte segment (UTF-8 behind ECI 26 where ISO-8859-1 can't hold it), Reed-Solomon blocks over
 * the QR field, the finder, sub-finder, corner, alignment and timing patterns, the two 18-bit
 * format codewords, and the one rMQR data mask. The tables are those of the specification,
 * indexed by version R7x43 (0) to R17x139 (31).
 */
public class RectMicroQRFactory {
    public static final int[] HEIGHTS = {7, 7, 7, 7, 7, 9, 9, 9, 9, 9, 11, 11, 11, 11, 11, 11,
            13, 13, 13, 13, 13, 13, 15, 15, 15, 15, 15, 17, 17, 17, 17, 17};
    public static final int[] WIDTHS = {43, 59, 77, 99, 139, 43, 59, 77, 99, 139, 27, 43, 59, 77, 99, 139,
            27, 43, 59, 77, 99, 139, 43, 59, 77, 99, 139, 43, 59, 77, 99, 139};
    public static final int[] CODEWORDS = {13, 21, 32, 44, 68, 21, 33, 49, 66, 99, 15, 31, 47, 67, 89, 132,
            21, 41, 60, 85, 113, 166, 51, 74, 103, 136, 199, 61, 88, 122, 160, 232};
    /** Error correction codewords at level M, then H. */
    public static final int[][] EC_CODEWORDS = {
            {7, 9, 12, 16, 24, 9, 12, 18, 24, 36, 8, 12, 16, 24, 32, 48,
                    9, 14, 22, 32, 40, 60, 18, 26, 36, 48, 72, 22, 32, 44, 60, 80},
            {10, 14, 22, 30, 44, 14, 22, 32, 44, 66, 10, 20, 32, 44, 60, 90,
                    14, 28, 40, 56, 78, 112, 36, 48, 72, 88, 130, 40, 60, 84, 104, 156}};
    /** Block count at level M, then H. */
    public static final int[][] BLOCKS = {
            {1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1, 1, 2, 2, 3, 1, 1, 2, 2, 3, 1, 2, 2, 3, 4},
            {1, 1, 1, 1, 2, 1, 1, 2, 2, 3, 1, 1, 2, 2, 2, 3, 1, 1, 2, 2, 3, 4, 2, 2, 3, 4, 5, 2, 2, 3, 4, 6}};
    /** Per width 27, 43, 59, 77, 99, 139: the first alignment pattern's centre column and the spacing. */
    private static final int[][] ALIGNMENT = {{0, 0}, {21, 0}, {19, 20}, {25, 26}, {23, 26}, {27, 28}};
    /** Format codeword positions (column, row) at the finder; at the sub-finder they are (width - a, height - b). */
    private static final int[][] FORMAT_LEFT = {{11, 3}, {11, 2}, {11, 1}, {10, 5}, {10, 4}, {10, 3}, {10, 2}, {10, 1},
            {9, 5}, {9, 4}, {9, 3}, {9, 2}, {9, 1}, {8, 5}, {8, 4}, {8, 3}, {8, 2}, {8, 1}};
    private static final int[][] FORMAT_RIGHT = {{3, 6}, {4, 6}, {5, 6}, {6, 2}, {6, 3}, {6, 4}, {6, 5}, {6, 6},
            {7, 2}, {7, 3}, {7, 4}, {7, 5}, {7, 6}, {8, 2}, {8, 3}, {8, 4}, {8, 5}, {8, 6}};
    private static final String ALPHANUMERIC = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";

    /** Module values while the symbol is built: unset data, and reserved light and dark. */
    private static final byte FREE = 2, LIGHT = 3, DARK = 4;

    private RectMicroQRFactory() {
    }

    /**
     * Encodes the text. The mask pattern argument is not read: rMQR has one data mask. Levels L
     * and M give M, levels Q and H give H, the two levels of rMQR.
     */
    public static ByteBitmap encodeRectMicroQR(QREncodeMode mode, int maskPattern, RectMicroQRVersion version,
            QRErrorLevel level, String text) {
        int ecLevel = level == QRErrorLevel.LEVEL_Q || level == QRErrorLevel.LEVEL_H ? 1 : 0;
        int chosen = -1;
        for (int v = 0; v < 32; v++) {
            if (version != RectMicroQRVersion.AUTO && v != version.getValue() - 1)
                continue;
            if (dataBits(mode, text, v) <= 8 * (CODEWORDS[v] - EC_CODEWORDS[ecLevel][v])
                    && (chosen < 0 || HEIGHTS[v] * WIDTHS[v] < HEIGHTS[chosen] * WIDTHS[chosen]))
                chosen = v;
        }
        if (chosen < 0)
            throw new BarCodeException("The codetext is too long for the rectangular Micro QR version.");
        int[] codewords = interleave(dataCodewords(mode, text, chosen, CODEWORDS[chosen] - EC_CODEWORDS[ecLevel][chosen]),
                chosen, ecLevel);
        return buildMatrix(codewords, chosen, ecLevel);
    }

    /** The 18-bit format codeword of the level (0 M, 1 H) and version, at the finder (side 0) or the sub-finder (side 1). */
    public static int formatCodeword(int ecLevel, int version, int side) {
        int value = ecLevel * 32 + version;
        int remainder = value << 12;
        for (int bit = 17; bit >= 12; bit--) {
            if ((remainder & (1 << bit)) != 0)
                remainder ^= 0x1F25 << (bit - 12);
        }
        return ((value << 12) | remainder) ^ (side == 0 ? 0x1FAB2 : 0x20A7B);
    }

    private static boolean isNumeric(String text) {
        for (int i = 0; i < text.length(); i++)
            if (text.charAt(i) < '0' || text.charAt(i) > '9')
                return false;
        return true;
    }

    private static boolean isAlphanumeric(String text) {
        for (int i = 0; i < text.length(); i++)
            if (ALPHANUMERIC.indexOf(text.charAt(i)) < 0)
                return false;
        return true;
    }

    /** 1 numeric, 2 alphanumeric, 3 byte (the mode indicators), the byte modes on the text's bytes. */
    private static int modeOf(QREncodeMode mode, String text) {
        if (mode != QREncodeMode.BYTES && mode != QREncodeMode.BINARY) {
            if (isNumeric(text))
                return 1;
            if (isAlphanumeric(text))
                return 2;
        }
        return 3;
    }

    private static boolean needsUtf8(QREncodeMode mode, String text) {
        return mode != QREncodeMode.BYTES && mode != QREncodeMode.BINARY
                && !Charset.forName("ISO-8859-1").newEncoder().canEncode(text);
    }

    private static byte[] bytesOf(QREncodeMode mode, String text) {
        return text.getBytes(needsUtf8(mode, text) ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1);
    }

    private static int dataBits(QREncodeMode mode, String text, int version) {
        int kind = modeOf(mode, text);
        int count = kind == 3 ? bytesOf(mode, text).length : text.length();
        if (count >= 1 << DecodingTables.rmqrCountTable[version][kind - 1])
            return Integer.MAX_VALUE;
        int bits = 3 + DecodingTables.rmqrCountTable[version][kind - 1] + (needsUtf8(mode, text) ? 11 : 0);
        if (kind == 1)
            return bits + count / 3 * 10 + new int[]{0, 4, 7}[count % 3];
        if (kind == 2)
            return bits + count / 2 * 11 + count % 2 * 6;
        return bits + 8 * count;
    }

    private static void append(List<Integer> bits, int value, int length) {
        for (int i = length - 1; i >= 0; i--)
            bits.add((value >> i) & 1);
    }

    /** The segment, the terminator, zero bits to a codeword boundary and the pad codewords 0xEC, 0x11. */
    private static int[] dataCodewords(QREncodeMode mode, String text, int version, int capacity) {
        List<Integer> bits = new ArrayList<Integer>();
        int kind = modeOf(mode, text);
        int countBits = DecodingTables.rmqrCountTable[version][kind - 1];
        if (needsUtf8(mode, text)) {
            append(bits, 7, 3);
            append(bits, 26, 8);
        }
        append(bits, kind, 3);
        if (kind == 1) {
            append(bits, text.length(), countBits);
            for (int i = 0; i < text.length(); i += 3) {
                String group = text.substring(i, Math.min(i + 3, text.length()));
                append(bits, Integer.parseInt(group), new int[]{0, 4, 7, 10}[group.length()]);
            }
        } else if (kind == 2) {
            append(bits, text.length(), countBits);
            for (int i = 0; i < text.length(); i += 2) {
                int first = ALPHANUMERIC.indexOf(text.charAt(i));
                if (i + 1 < text.length())
                    append(bits, first * 45 + ALPHANUMERIC.indexOf(text.charAt(i + 1)), 11);
                else
                    append(bits, first, 6);
            }
        } else {
            byte[] bytes = bytesOf(mode, text);
            append(bits, bytes.length, countBits);
            for (byte b : bytes)
                append(bits, b & 0xFF, 8);
        }
        for (int i = 0; i < 3 && bits.size() < capacity * 8; i++)
            bits.add(0);
        while (bits.size() % 8 != 0)
            bits.add(0);
        int[] codewords = new int[capacity];
        int count = bits.size() / 8;
        for (int i = 0; i < capacity; i++) {
            if (i < count) {
                for (int j = 0; j < 8; j++)
                    codewords[i] = (codewords[i] << 1) | bits.get(i * 8 + j);
            } else {
                codewords[i] = (i - count) % 2 == 0 ? 0xEC : 0x11;
            }
        }
        return codewords;
    }

    /**
     * Splits the data codewords into the version's blocks (the later blocks one longer where they
     * don't divide evenly), adds each block's error correction codewords, and interleaves the data
     * codewords, then the error correction codewords, block by block.
     */
    private static int[] interleave(int[] data, int version, int ecLevel) {
        int blocks = BLOCKS[ecLevel][version];
        int ecPerBlock = EC_CODEWORDS[ecLevel][version] / blocks;
        int shortLength = data.length / blocks;
        int longBlocks = data.length % blocks;
        ReedSolomonEncoder rs = new ReedSolomonEncoder(GaloisField.qrField());
        int[][] encoded = new int[blocks][];
        int offset = 0;
        for (int b = 0; b < blocks; b++) {
            int length = shortLength + (b >= blocks - longBlocks ? 1 : 0);
            encoded[b] = new int[length + ecPerBlock];
            System.arraycopy(data, offset, encoded[b], 0, length);
            rs.encode(encoded[b], ecPerBlock);
            offset += length;
        }
        int[] result = new int[CODEWORDS[version]];
        int n = 0;
        for (int i = 0; i <= shortLength; i++)
            for (int b = 0; b < blocks; b++)
                if (i < encoded[b].length - ecPerBlock)
                    result[n++] = encoded[b][i];
        for (int i = 0; i < ecPerBlock; i++)
            for (int b = 0; b < blocks; b++)
                result[n++] = encoded[b][encoded[b].length - ecPerBlock + i];
        return result;
    }

    private static void set(ByteBitmap matrix, int column, int row, boolean dark) {
        if (row >= 0 && row < matrix.height && column >= 0 && column < matrix.width)
            matrix.setValue(column, row, dark ? DARK : LIGHT);
    }

    private static ByteBitmap buildMatrix(int[] codewords, int version, int ecLevel) {
        int height = HEIGHTS[version], width = WIDTHS[version];
        ByteBitmap matrix = new ByteBitmap(width, height, FREE);
        int[] alignment = ALIGNMENT[java.util.Arrays.binarySearch(new int[]{27, 43, 59, 77, 99, 139}, width)];
        // Timing patterns: the top and bottom rows, the side columns and the alignment columns.
        for (int column = 3; column <= width - 4; column++) {
            set(matrix, column, 0, column % 2 == 0);
            set(matrix, column, height - 1, column % 2 == 0);
        }
        for (int row = 3; row <= height - 4; row++) {
            set(matrix, 0, row, row % 2 == 0);
            set(matrix, width - 1, row, row % 2 == 0);
            for (int column = alignment[0]; alignment[0] > 0 && column <= width - 13; column += alignment[1] == 0 ? width : alignment[1])
                set(matrix, column, row, row % 2 == 0);
        }
        // The finder pattern and its separator, the corner patterns and the sub-finder pattern.
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                int ring = Math.max(Math.abs(x - 3), Math.abs(y - 3));
                if (y < height)
                    set(matrix, x, y, x < 7 && y < 7 && ring != 2);
                if (x + y <= 2) {
                    set(matrix, width - 1 - x, y, !(x == 1 && y == 1));
                    set(matrix, x, height - 1 - y, !(x == 1 && y == 1));
                }
                if (x < 5 && y < 5)
                    set(matrix, width - 1 - x, height - 1 - y, Math.max(Math.abs(x - 2), Math.abs(y - 2)) != 1);
            }
        }
        // Alignment patterns at the top and bottom edges: a dark ring round a light module.
        for (int centre = alignment[0]; alignment[0] > 0 && centre <= width - 13; centre += alignment[1] == 0 ? width : alignment[1]) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    set(matrix, centre + dx, 1 + dy, dx != 0 || dy != 0);
                    set(matrix, centre + dx, height - 2 + dy, dx != 0 || dy != 0);
                }
            }
        }
        int left = formatCodeword(ecLevel, version, 0), right = formatCodeword(ecLevel, version, 1);
        for (int i = 0; i < 18; i++) {
            set(matrix, FORMAT_LEFT[i][0], FORMAT_LEFT[i][1], ((left >> (17 - i)) & 1) != 0);
            set(matrix, width - FORMAT_RIGHT[i][0], height - FORMAT_RIGHT[i][1], ((right >> (17 - i)) & 1) != 0);
        }
        // Data: two-column strips from the right, up and down in turn, each codeword's highest
        // bit first; the mask darkens where (row / 2 + column / 3) is even.
        int n = 0;
        boolean up = true;
        for (int column = width - 2; column > 0; column -= 2) {
            for (int step = 0; step < height; step++) {
                int row = up ? height - 1 - step : step;
                for (int x = column; x > column - 2; x--) {
                    if (matrix.getValue(x, row) != FREE)
                        continue;
                    int bit = n < codewords.length * 8 ? (codewords[n / 8] >> (7 - n % 8)) & 1 : 0;
                    n++;
                    set(matrix, x, row, (bit == 1) != ((row / 2 + x / 3) % 2 == 0));
                }
            }
            up = !up;
        }
        ByteBitmap result = new ByteBitmap(width, height);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                result.setValue(x, y, (byte) (matrix.getValue(x, y) == DARK ? 1 : 0));
        return result;
    }
}
