package com.aspose.python.barcode.internal.aztec;

/**
 * Aztec character tables, the bit costs of latching and shifting between them, and the symbol
 * sizes in the order the encoder tries them. Tables: 0 upper, 1 lower, 2 mixed, 3 punctuation,
 * 4 digit, 5 binary shift.
 */
public final class AztecTables {
    private AztecTables() {
    }

    /**
     * Cost that marks a latch or shift that cannot be made.
     */
    public static final int unreachableCost = 1 << 20;

    private static final int X = unreachableCost;

    /**
     * Bits needed to latch from one table (row) to another (column). Latching into the binary
     * state counts the B/S code and a 5 bit length.
     */
    public static final int[][] latchCosts = {
            {0, 5, 5, 10, 5, 10},
            {9, 0, 5, 10, 5, 10},
            {5, 5, 0, 5, 10, 10},
            {5, 10, 10, 0, 10, 15},
            {4, 9, 9, 14, 0, 14},
            {X, X, X, X, X, 0}};

    /**
     * Bits of the shift code from one table (row) into another (column) for one character.
     */
    public static final int[][] shiftCosts = {
            {X, X, X, 5, X, X},
            {5, X, X, 5, X, X},
            {X, X, X, 5, X, X},
            {X, X, X, X, X, X},
            {4, X, X, 4, X, X},
            {X, X, X, X, X, X}};

    /**
     * Characters of each table by code; -1 for codes that are not single characters.
     */
    public static final int[] upperChars = new int[32];
    public static final int[] lowerChars = new int[32];
    public static final int[] mixedChars = new int[32];
    public static final int[] punctChars = new int[32];
    public static final int[] digitChars = new int[32];

    private static final SymbolLayer[] LAYERS = new SymbolLayer[36];

    static {
        java.util.Arrays.fill(upperChars, -1);
        java.util.Arrays.fill(lowerChars, -1);
        java.util.Arrays.fill(mixedChars, -1);
        java.util.Arrays.fill(punctChars, -1);
        java.util.Arrays.fill(digitChars, -1);
        upperChars[1] = ' ';
        lowerChars[1] = ' ';
        mixedChars[1] = ' ';
        digitChars[1] = ' ';
        for (int i = 0; i < 26; i++) {
            upperChars[2 + i] = 'A' + i;
            lowerChars[2 + i] = 'a' + i;
        }
        for (int i = 0; i < 13; i++) {
            mixedChars[2 + i] = 1 + i;
        }
        int[] mixed = {27, 28, 29, 30, 31, '@', '\\', '^', '_', '`', '|', '~', 127};
        for (int i = 0; i < mixed.length; i++) {
            mixedChars[15 + i] = mixed[i];
        }
        punctChars[1] = '\r';
        String punct = "!\"#$%&'()*+,-./:;<=>?[]{}";
        for (int i = 0; i < punct.length(); i++) {
            punctChars[6 + i] = punct.charAt(i);
        }
        for (int i = 0; i < 10; i++) {
            digitChars[2 + i] = '0' + i;
        }
        digitChars[12] = ',';
        digitChars[13] = '.';

        int[][] order = {{1, 0}, {2, 0}, {1, 1}, {3, 0}, {2, 1}, {4, 0}};
        int n = 0;
        for (int[] o : order) {
            LAYERS[n++] = new SymbolLayer(o[0], o[1] == 1);
        }
        for (int layers = 3; layers <= 32; layers++) {
            LAYERS[n++] = new SymbolLayer(layers, true);
        }
    }

    /**
     * The i-th symbol size, smallest first: compact before full range of the same matrix size.
     */
    public static SymbolLayer getLayer(int index) {
        return LAYERS[index];
    }
}
