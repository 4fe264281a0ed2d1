package com.aspose.python.barcode.internal.encoding;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.QRErrorLevel;

/**
 * Tables of the QR and Micro QR symbols: mode indicators, character count widths, the
 * alphanumeric character values, Kanji ranges, the error correction block structure of every
 * version and level, and the plan the encoders fill in while they build a symbol.
 */
public final class QrMaskPattern {
    private QrMaskPattern() {
    }

    /**
     * Mask number that lets the encoder choose the mask with the lowest penalty.
     */
    public static final int Default = -1;

    /**
     * Mode indicators, indexed by EncodingMode value (Auto has none).
     */
    public static final int[] MODE_INDICATORS = {0, 1, 2, 4, 8};

    /**
     * Widths of the character count field: row 0 for Micro QR M4, rows 1 to 3 for QR versions
     * 1-9, 10-26 and 27-40; columns indexed by EncodingMode value.
     */
    public static final int[][] CHAR_COUNT_BITS = {
        {0, 6, 5, 5, 4},
        {0, 10, 9, 8, 8},
        {0, 12, 11, 16, 10},
        {0, 14, 13, 16, 12}};

    /**
     * Shift JIS ranges that Kanji mode encodes.
     */
    public static final int[] KANJI_RANGE_1 = {0x8140, 0x9FFC};
    public static final int[] KANJI_RANGE_2 = {0xE040, 0xEBBF};

    /**
     * Alphanumeric mode values of the characters 0 to 255, -1 for characters it cannot encode.
     */
    public static final int[] ALPHANUMERIC_VALUES = new int[256];

    static {
        String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";
        for (int i = 0; i < ALPHANUMERIC_VALUES.length; i++) {
            ALPHANUMERIC_VALUES[i] = chars.indexOf((char) i);
        }
    }

    /**
     * Data codewords of Micro QR M1 to M4 (index 0 unused); M1 and M3 end with a 4-bit codeword.
     */
    public static final int[] DATA_CODEWORDS = {0, 3, 5, 11, 16};

    /**
     * The finder pattern, 7 by 7 modules (1 dark).
     */
    public static final int[][] FORMAT_ROWS = {
        {1, 1, 1, 1, 1, 1, 1}, {1, 0, 0, 0, 0, 0, 1}, {1, 0, 1, 1, 1, 0, 1}, {1, 0, 1, 1, 1, 0, 1},
        {1, 0, 1, 1, 1, 0, 1}, {1, 0, 0, 0, 0, 0, 1}, {1, 1, 1, 1, 1, 1, 1}};

    /**
     * The light separator along the side of a finder pattern, one row of 8 modules.
     */
    public static final int[][] FORMAT_COLS = {{0, 0, 0, 0, 0, 0, 0, 0}};

    /**
     * The light separator down the side of a finder pattern, one column of 7 modules.
     */
    public static final int[][] ALIGN_ROWS = {{0}, {0}, {0}, {0}, {0}, {0}, {0}};

    /**
     * Positions {column, row} of the 15 Micro QR format bits, from the least significant bit: up
     * column 8 from row 1, then along row 8 to column 1.
     */
    public static final int[][] DATA_POSITIONS = {
        {8, 1}, {8, 2}, {8, 3}, {8, 4}, {8, 5}, {8, 6}, {8, 7}, {8, 8},
        {7, 8}, {6, 8}, {5, 8}, {4, 8}, {3, 8}, {2, 8}, {1, 8}};

    /**
     * The state of a symbol under construction.
     */
    public static class Plan {
        /**
         * Error correction level.
         */
        public QRErrorLevel level;

        /**
         * Symbol version (1 to 40 for QR, 1 to 4 for Micro QR).
         */
        public int mask;

        /**
         * Error correction codewords still to add.
         */
        public int eccBlocks;

        /**
         * Data codewords.
         */
        public int size;

        /**
         * Clears the codeword counts once the codewords are built.
         */
        public void reset() {
            eccBlocks = 0;
            size = 0;
        }
    }

    /**
     * Error correction structure of one version and level: eccPerBlock check codewords in every
     * block, blocks1 blocks of data1 data codewords and blocks2 blocks of data1 + 1.
     */
    public static final class Capacity {
        private final int eccPerBlock;
        private final int blocks1;
        private final int data1;
        private final int blocks2;
        private final boolean shortLast;

        Capacity(int eccPerBlock, int blocks1, int data1, int blocks2) {
            this(eccPerBlock, blocks1, data1, blocks2, false);
        }

        /**
         * shortLast: the last data codeword has 4 bits (Micro QR M1 and M3).
         */
        Capacity(int eccPerBlock, int blocks1, int data1, int blocks2, boolean shortLast) {
            this.eccPerBlock = eccPerBlock;
            this.blocks1 = blocks1;
            this.data1 = data1;
            this.blocks2 = blocks2;
            this.shortLast = shortLast;
        }

        public int getEccPerBlock() {
            return eccPerBlock;
        }

        public int getBlockCount() {
            return blocks1 + blocks2;
        }

        /**
         * Data codewords of block i; the short blocks come first.
         */
        public int getBlockDataCount(int i) {
            return i < blocks1 ? data1 : data1 + 1;
        }

        public int getDataCodewords() {
            return blocks1 * data1 + blocks2 * (data1 + 1);
        }

        public int getDataBits() {
            return getDataCodewords() * 8 - (shortLast ? 4 : 0);
        }

        public int getTotalCodewords() {
            return getDataCodewords() + getBlockCount() * eccPerBlock;
        }
    }

    /**
     * Block structure of the QR versions 1 to 40, levels L, M, Q and H: check codewords a block,
     * short blocks, data codewords of a short block, long blocks.
     */
    private static final int[][][] BLOCKS = {
        {{7, 1, 19, 0}, {10, 1, 16, 0}, {13, 1, 13, 0}, {17, 1, 9, 0}},
        {{10, 1, 34, 0}, {16, 1, 28, 0}, {22, 1, 22, 0}, {28, 1, 16, 0}},
        {{15, 1, 55, 0}, {26, 1, 44, 0}, {18, 2, 17, 0}, {22, 2, 13, 0}},
        {{20, 1, 80, 0}, {18, 2, 32, 0}, {26, 2, 24, 0}, {16, 4, 9, 0}},
        {{26, 1, 108, 0}, {24, 2, 43, 0}, {18, 2, 15, 2}, {22, 2, 11, 2}},
        {{18, 2, 68, 0}, {16, 4, 27, 0}, {24, 4, 19, 0}, {28, 4, 15, 0}},
        {{20, 2, 78, 0}, {18, 4, 31, 0}, {18, 2, 14, 4}, {26, 4, 13, 1}},
        {{24, 2, 97, 0}, {22, 2, 38, 2}, {22, 4, 18, 2}, {26, 4, 14, 2}},
        {{30, 2, 116, 0}, {22, 3, 36, 2}, {20, 4, 16, 4}, {24, 4, 12, 4}},
        {{18, 2, 68, 2}, {26, 4, 43, 1}, {24, 6, 19, 2}, {28, 6, 15, 2}},
        {{20, 4, 81, 0}, {30, 1, 50, 4}, {28, 4, 22, 4}, {24, 3, 12, 8}},
        {{24, 2, 92, 2}, {22, 6, 36, 2}, {26, 4, 20, 6}, {28, 7, 14, 4}},
        {{26, 4, 107, 0}, {22, 8, 37, 1}, {24, 8, 20, 4}, {22, 12, 11, 4}},
        {{30, 3, 115, 1}, {24, 4, 40, 5}, {20, 11, 16, 5}, {24, 11, 12, 5}},
        {{22, 5, 87, 1}, {24, 5, 41, 5}, {30, 5, 24, 7}, {24, 11, 12, 7}},
        {{24, 5, 98, 1}, {28, 7, 45, 3}, {24, 15, 19, 2}, {30, 3, 15, 13}},
        {{28, 1, 107, 5}, {28, 10, 46, 1}, {28, 1, 22, 15}, {28, 2, 14, 17}},
        {{30, 5, 120, 1}, {26, 9, 43, 4}, {28, 17, 22, 1}, {28, 2, 14, 19}},
        {{28, 3, 113, 4}, {26, 3, 44, 11}, {26, 17, 21, 4}, {26, 9, 13, 16}},
        {{28, 3, 107, 5}, {26, 3, 41, 13}, {30, 15, 24, 5}, {28, 15, 15, 10}},
        {{28, 4, 116, 4}, {26, 17, 42, 0}, {28, 17, 22, 6}, {30, 19, 16, 6}},
        {{28, 2, 111, 7}, {28, 17, 46, 0}, {30, 7, 24, 16}, {24, 34, 13, 0}},
        {{30, 4, 121, 5}, {28, 4, 47, 14}, {30, 11, 24, 14}, {30, 16, 15, 14}},
        {{30, 6, 117, 4}, {28, 6, 45, 14}, {30, 11, 24, 16}, {30, 30, 16, 2}},
        {{26, 8, 106, 4}, {28, 8, 47, 13}, {30, 7, 24, 22}, {30, 22, 15, 13}},
        {{28, 10, 114, 2}, {28, 19, 46, 4}, {28, 28, 22, 6}, {30, 33, 16, 4}},
        {{30, 8, 122, 4}, {28, 22, 45, 3}, {30, 8, 23, 26}, {30, 12, 15, 28}},
        {{30, 3, 117, 10}, {28, 3, 45, 23}, {30, 4, 24, 31}, {30, 11, 15, 31}},
        {{30, 7, 116, 7}, {28, 21, 45, 7}, {30, 1, 23, 37}, {30, 19, 15, 26}},
        {{30, 5, 115, 10}, {28, 19, 47, 10}, {30, 15, 24, 25}, {30, 23, 15, 25}},
        {{30, 13, 115, 3}, {28, 2, 46, 29}, {30, 42, 24, 1}, {30, 23, 15, 28}},
        {{30, 17, 115, 0}, {28, 10, 46, 23}, {30, 10, 24, 35}, {30, 19, 15, 35}},
        {{30, 17, 115, 1}, {28, 14, 46, 21}, {30, 29, 24, 19}, {30, 11, 15, 46}},
        {{30, 13, 115, 6}, {28, 14, 46, 23}, {30, 44, 24, 7}, {30, 59, 16, 1}},
        {{30, 12, 121, 7}, {28, 12, 47, 26}, {30, 39, 24, 14}, {30, 22, 15, 41}},
        {{30, 6, 121, 14}, {28, 6, 47, 34}, {30, 46, 24, 10}, {30, 2, 15, 64}},
        {{30, 17, 122, 4}, {28, 29, 46, 14}, {30, 49, 24, 10}, {30, 24, 15, 46}},
        {{30, 4, 122, 18}, {28, 13, 46, 32}, {30, 48, 24, 14}, {30, 42, 15, 32}},
        {{30, 20, 117, 4}, {28, 40, 47, 7}, {30, 43, 24, 22}, {30, 10, 15, 67}},
        {{30, 19, 118, 6}, {28, 18, 47, 31}, {30, 34, 24, 34}, {30, 20, 15, 61}}};

    /**
     * Block structure of Micro QR M1 to M4, levels L, M and Q (null where the version has no such
     * level; M1 only detects errors): check codewords, one block of data codewords.
     */
    private static final int[][][] MICRO_BLOCKS = {
        {{2, 1, 3, 0}, null, null},
        {{5, 1, 5, 0}, {6, 1, 4, 0}, null},
        {{6, 1, 11, 0}, {8, 1, 9, 0}, null},
        {{8, 1, 16, 0}, {10, 1, 14, 0}, {14, 1, 10, 0}}};

    /**
     * Looks up the block structure of a symbol version and level; for Micro QR null when the
     * version has no such level.
     */
    public static final class CapacityTable {
        private static final CapacityTable INSTANCE = new CapacityTable();

        private CapacityTable() {
        }

        public static CapacityTable getInstance() {
            return INSTANCE;
        }

        public Capacity lookup(EncodeTypeInfo type, int version, QRErrorLevel level) {
            if (type == EncodeTypes.MICRO_QR) {
                if (version < 1 || version > MICRO_BLOCKS.length) {
                    throw new BarCodeException("Incorrect MicroQR version");
                }
                int[] b = level.getValue() < 3 ? MICRO_BLOCKS[version - 1][level.getValue()] : null;
                return b == null ? null : new Capacity(b[0], b[1], b[2], b[3], version % 2 == 1);
            }
            if (version < 1 || version > BLOCKS.length) {
                throw new BarCodeException("Unsupported QR version");
            }
            int[] b = BLOCKS[version - 1][level.getValue()];
            return new Capacity(b[0], b[1], b[2], b[3]);
        }
    }
}
