/*
 * Encodes text as Micro QR with an automatic version, then reads the symbol back without the
 * encoder: it checks the side length, recovers and verifies the format information, collects and
 * unmasks the data modules, regroups them into codewords a Reed-Solomon decoder must leave
 * untouched, and parses the data bits back to the input text. readStream and read share one bit
 * position held in a one-element array, so each read continues where the last one stopped.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.python.barcode.internal.options.MicroQROptions;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Micro QR symbols read back (ISO/IEC 18004): the format information (BCH code, mask 0x4445) gives
 * version, level and mask, the unmasked modules give data and check codewords that Reed-Solomon
 * accepts, and the bit stream (mode indicator and count of the version) gives the text.
 */
class QrMatrixEncoderTest
{
    // by symbol number (M1, M2-L, M2-M, M3-L, M3-M, M4-L, M4-M, M4-Q): version, data, check codewords
    private static final int[][] SYMBOLS = {{1, 3, 2}, {2, 5, 5}, {2, 4, 6}, {3, 11, 6}, {3, 9, 8}, {4, 16, 8}, {4, 14, 10}, {4, 10, 14}};

    @ParameterizedTest
    @CsvSource({"12345, LEVEL_L, M1, 0", "AB-12, LEVEL_L, M2, 1", "12345, LEVEL_M, M2, 2", "HELLO 123, LEVEL_M, M3, 4",
            "Micro QR!, LEVEL_L, M3, 3", "Micro QR 12, LEVEL_L, M4, 5", "Bytes, LEVEL_Q, M4, 7"})
    void symbolReadsBack(String text, QRErrorLevel level, MicroQRVersion version, int symbolNumber) throws Exception
    {
        MicroQROptions options = new MicroQROptions();
        options.setBarcode(EncodeTypes.MICRO_QR);
        options.setErrorLevel(level);
        options.setVersion(MicroQRVersion.AUTO);
        String[] rows = new QrMatrixEncoder(options).getText(text).split("\n");
        int size = rows.length, v = version.getValue();
        // The side length is 2 * version + 9, so version 3 gives 15 modules square.
        assertEquals(2 * v + 9, size);

        int format = 0;
        // Fifteen format bits: row 8 from column 1 to 8, then column 8 from row 7 up to row 1, the
        // first bit read being the most significant.
        for (int x = 1; x <= 8; x++)
            format = format << 1 | rows[8].charAt(x) - '0';
        for (int y = 7; y >= 1; y--)
            format = format << 1 | rows[y].charAt(8) - '0';
        format ^= 0x4445;
        // Keeps the five data bits and divides them by the generator 0x537, clearing bits 14 to 10
        // in turn; the remainder must equal the ten check bits.
        int remainder = format >> 10 << 10;
        for (int i = 14; i >= 10; i--)
            if ((remainder >> i & 1) != 0)
                remainder ^= 0x537 << (i - 10);
        assertEquals(format & 0x3FF, remainder);
        // Bits 14 to 12 give the symbol number that indexes SYMBOLS, bits 11 and 10 the mask.
        assertEquals(symbolNumber, format >> 12);
        int mask = format >> 10 & 3;

        // data modules in two-column strips from the right, up and down, outside the finder,
        // separator, format and timing modules
        List<Integer> bits = new ArrayList<>();
        boolean upward = true;
        // Strips are two columns wide, start at the right edge and turn direction after each one;
        // within a row the right column comes first.
        for (int right = size - 1; right > 0; right -= 2, upward = !upward)
            for (int k = 0; k < size; k++)
                for (int x = right; x > right - 2; x--)
                {
                    int y = upward ? size - 1 - k : k;
                    // Row 0, column 0 and the 9 by 9 upper-left corner hold no data.
                    if (x == 0 || y == 0 || (x <= 8 && y <= 8))
                        continue;
                    boolean inverted = mask == 0 ? y % 2 == 0 : mask == 1 ? (y / 2 + x / 3) % 2 == 0
                            : mask == 2 ? (x * y % 2 + x * y % 3) % 2 == 0 : ((x + y) % 2 + x * y % 3) % 2 == 0;
                    // Unmasks by XOR with the mask condition at that module.
                    bits.add((rows[y].charAt(x) - '0') ^ (inverted ? 1 : 0));
                }
        int dataCount = SYMBOLS[symbolNumber][1], total = dataCount + SYMBOLS[symbolNumber][2], position = 0;
        int[] codewords = new int[total];
        for (int i = 0; i < total; i++)
        {
            // Odd versions end their data with a 4-bit codeword, which the shift below moves to
            // the high nibble, so 1010 becomes 0xA0.
            int length = v % 2 == 1 && i == dataCount - 1 ? 4 : 8;
            for (int b = 0; b < length; b++)
                codewords[i] = codewords[i] << 1 | bits.get(position++);
            codewords[i] <<= 8 - length;
        }
        int[] corrected = codewords.clone();
        // ZXing corrects in place and throws when it cannot, so equal arrays mean no module was
        // wrong.
        new ReedSolomonDecoder(GenericGF.QR_CODE_FIELD_256).decode(corrected, total - dataCount);
        assertArrayEquals(codewords, corrected);

        StringBuilder stream = new StringBuilder();
        for (int i = 0; i < dataCount; i++)
            stream.append(String.format("%8s", Integer.toBinaryString(codewords[i])).replace(' ', '0'));
        assertEquals(text, readStream(stream.toString(), v));
    }

    private static String readStream(String bits, int version)
    {
        String alphanumeric = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";
        StringBuilder text = new StringBuilder();
        int[] position = {0};
        // Count lengths for numeric, alphanumeric, byte and the fourth mode; for version 3 these
        // are 5, 4, 4 and 3 bits.
        int[] countBits = {version + 2, version + 1, version + 1, version};
        // segments follow one another until the terminator (zero bits) or the end of the data
        while (position[0] + version - 1 + countBits[0] <= bits.length())
        {
            // The mode indicator has version - 1 bits, none for M1, where read returns 0 and
            // numeric mode follows.
            int mode = read(bits, position, version - 1);
            int count = read(bits, position, countBits[mode]);
            if (count == 0)
                break;
            for (int i = 0; i < count; )
            {
                if (mode == 0)
                {
                    int digits = Math.min(3, count - i);
                    // Digits come in groups of three in 10 bits, a final pair in 7 and a single
                    // digit in 4; padding to the group size keeps the value 7 in a group of three
                    // as "007".
                    text.append(String.format("%0" + digits + "d", read(bits, position, digits * 3 + 1)));
                    i += digits;
                }
                else if (mode == 1)
                {
                    int value = read(bits, position, count - i >= 2 ? 11 : 6);
                    // Pairs are packed as 45 * first + second in 11 bits; a lone last character
                    // takes 6 bits, and i += 2 ends the loop in either case.
                    text.append(count - i >= 2 ? "" + alphanumeric.charAt(value / 45) + alphanumeric.charAt(value % 45) : "" + alphanumeric.charAt(value));
                    i += 2;
                }
                else
                {
                    text.append((char) read(bits, position, 8));
                    i++;
                }
            }
        }
        return text.toString();
    }

    private static int read(String bits, int[] position, int length)
    {
        // The leading "0" lets a zero-length field parse as 0 instead of failing.
        int value = Integer.parseInt("0" + bits.substring(position[0], position[0] + length), 2);
        position[0] += length;
        return value;
    }
}
