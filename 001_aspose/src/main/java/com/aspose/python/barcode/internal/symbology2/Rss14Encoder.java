package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;
import com.aspose.python.barcode.internal.validation.CharFilter;

import java.math.BigInteger;

/**
 * USPS OneCode (Intelligent Mail): a 20 digit tracking code and a routing code of 0, 5, 9 or 11
 * digits become one 102 bit number, which is split into ten codewords, checked by an 11 bit CRC
 * and drawn as 65 four-state bars. Each bar is 'A' (ascender), 'D' (descender), '1' (full bar)
 * or 'T' (tracker), followed by a '0' space.
 */
public class Rss14Encoder extends BaseEncoder2 {
    /**
     * For each bar: the character and bit of its descender, then of its ascender.
     */
    private static final int[][] BARS = {
            {7, 2, 4, 3}, {1, 10, 0, 0}, {9, 12, 2, 8}, {5, 5, 6, 11}, {8, 9, 3, 1},
            {0, 1, 5, 12}, {2, 5, 1, 8}, {4, 4, 9, 11}, {6, 3, 8, 10}, {3, 9, 7, 6},
            {5, 11, 1, 4}, {8, 5, 2, 12}, {9, 10, 0, 2}, {7, 1, 6, 7}, {3, 6, 4, 9},
            {0, 3, 8, 6}, {6, 4, 2, 7}, {1, 1, 9, 9}, {7, 10, 5, 2}, {4, 0, 3, 8},
            {6, 2, 0, 4}, {8, 11, 1, 0}, {9, 8, 3, 12}, {2, 6, 7, 7}, {5, 1, 4, 10},
            {1, 12, 6, 9}, {7, 3, 8, 0}, {5, 8, 9, 7}, {4, 6, 2, 10}, {3, 4, 0, 5},
            {8, 4, 5, 7}, {7, 11, 1, 9}, {6, 0, 9, 6}, {0, 6, 4, 8}, {2, 1, 3, 2},
            {5, 9, 8, 12}, {4, 11, 6, 1}, {9, 5, 7, 4}, {3, 3, 1, 2}, {0, 7, 2, 0},
            {1, 3, 4, 1}, {6, 10, 3, 5}, {8, 7, 9, 4}, {2, 11, 5, 6}, {0, 8, 7, 12},
            {4, 2, 8, 1}, {5, 10, 3, 0}, {9, 3, 0, 9}, {6, 5, 2, 4}, {7, 8, 1, 7},
            {5, 0, 4, 5}, {2, 3, 0, 10}, {6, 12, 9, 2}, {3, 11, 1, 6}, {8, 8, 7, 9},
            {5, 4, 0, 11}, {1, 5, 2, 2}, {9, 1, 4, 12}, {8, 3, 6, 6}, {7, 0, 3, 7},
            {4, 7, 7, 5}, {0, 12, 1, 11}, {2, 9, 9, 0}, {6, 8, 5, 3}, {3, 10, 8, 2}};

    private static final int[] FIVE_OF_13 = buildTable(5, 1287);
    private static final int[] TWO_OF_13 = buildTable(2, 78);

    public Rss14Encoder(BaseBarcodeOptions settings) {
        super(settings);
    }

    @Override
    public String getText(String codeText) {
        String digits = CharFilter.filter(codeText, CharFilter.DIGITS);
        int length = digits.length();
        if (!digits.equals(codeText) || (length != 20 && length != 25 && length != 29 && length != 31)
                || digits.charAt(1) > '4') {
            throw new BarCodeException(getInvalidCodetextMessage());
        }
        setEncodedText(codeText);

        BigInteger value = length == 20 ? BigInteger.ZERO : new BigInteger(digits.substring(20));
        if (length == 25) {
            value = value.add(BigInteger.ONE);
        } else if (length == 29) {
            value = value.add(BigInteger.valueOf(100001));
        } else if (length == 31) {
            value = value.add(BigInteger.valueOf(1000100001));
        }
        value = value.multiply(BigInteger.TEN).add(BigInteger.valueOf(digits.charAt(0) - '0'));
        value = value.multiply(BigInteger.valueOf(5)).add(BigInteger.valueOf(digits.charAt(1) - '0'));
        value = value.multiply(BigInteger.TEN.pow(18)).add(new BigInteger(digits.substring(2, 20)));

        int fcs = crc11(toBytes(value));

        int[] codewords = new int[10];
        BigInteger[] qr = value.divideAndRemainder(BigInteger.valueOf(636));
        codewords[9] = qr[1].intValue();
        value = qr[0];
        for (int i = 8; i >= 0; i--) {
            qr = value.divideAndRemainder(BigInteger.valueOf(1365));
            codewords[i] = qr[1].intValue();
            value = qr[0];
        }
        codewords[9] *= 2;
        if ((fcs & 0x400) != 0) {
            codewords[0] += 659;
        }

        int[] characters = new int[10];
        for (int i = 0; i < 10; i++) {
            characters[i] = codewords[i] < 1287 ? FIVE_OF_13[codewords[i]] : TWO_OF_13[codewords[i] - 1287];
            if ((fcs & (1 << i)) != 0) {
                characters[i] = ~characters[i] & 0x1FFF;
            }
        }

        StringBuilder bars = new StringBuilder();
        for (int[] bar : BARS) {
            boolean descender = (characters[bar[0]] & (1 << bar[1])) != 0;
            boolean ascender = (characters[bar[2]] & (1 << bar[3])) != 0;
            bars.append(descender ? (ascender ? '1' : 'D') : (ascender ? 'A' : 'T')).append('0');
        }
        return bars.toString();
    }

    /**
     * The 102 bit value as 13 bytes, most significant first.
     */
    private static int[] toBytes(BigInteger value) {
        int[] bytes = new int[13];
        for (int i = 12; i >= 0; i--) {
            bytes[i] = value.and(BigInteger.valueOf(0xFF)).intValue();
            value = value.shiftRight(8);
        }
        return bytes;
    }

    /**
     * 11 bit CRC (polynomial 0xF35, start 0x7FF) over the 102 bits: the low 6 bits of the first
     * byte and all bits of the other twelve.
     */
    private static int crc11(int[] bytes) {
        int fcs = 0x7FF;
        int data = bytes[0] << 5;
        for (int bit = 2; bit < 8; bit++) {
            fcs = ((fcs ^ data) & 0x400) != 0 ? (fcs << 1) ^ 0xF35 : fcs << 1;
            fcs &= 0x7FF;
            data <<= 1;
        }
        for (int i = 1; i < 13; i++) {
            data = bytes[i] << 3;
            for (int bit = 0; bit < 8; bit++) {
                fcs = ((fcs ^ data) & 0x400) != 0 ? (fcs << 1) ^ 0xF35 : fcs << 1;
                fcs &= 0x7FF;
                data <<= 1;
            }
        }
        return fcs;
    }

    /**
     * All 13 bit values with the given number of set bits: each value and its bit reversal as a
     * pair from the front, values equal to their reversal from the back.
     */
    private static int[] buildTable(int bits, int count) {
        int[] table = new int[count];
        int lower = 0;
        int upper = count - 1;
        for (int value = 0; value < 8192; value++) {
            if (Integer.bitCount(value) != bits) {
                continue;
            }
            int reversed = Integer.reverse(value) >>> 19;
            if (reversed < value) {
                continue;
            }
            if (reversed == value) {
                table[upper--] = value;
            } else {
                table[lower++] = value;
                table[lower++] = reversed;
            }
        }
        return table;
    }
}
