package com.aspose.python.pdf.internal.font;

/**
 * Bits of the 32-bit words of a bit field such as OS/2's Unicode ranges (four words, bits 0..127):
 * a bit number counts across the words, so bit 40 is bit 8 of the second word.
 */
final class BitUtils {
    private BitUtils() {
    }

    /** Whether the bit (its place in its word) is set in the word. */
    static boolean isSet(long word, int bit) {
        return ((word >>> (bit % 32)) & 1L) != 0;
    }

    /** The word with the bit (its place in its word) set. */
    static long setBit(long word, int bit) {
        return word | (1L << (bit % 32));
    }
}
