/*
 * Turns a sequence of 65 bar states, each 0 to 3, into a digit string. decodeBars uses ENTRY_TABLE
 * to spread each bar's two bits into ten primary and ten secondary 13-bit patterns. It resolves
 * every track through lookup tables built once at class load, folds the ten codewords into one big
 * number, and packs which table resolved each track into an 11-bit check value. Unless checksum
 * validation is OFF, decodeChecked compares that value with crc11 over the number; decode then
 * reformats the number through buildFullCode. The only shared state is the static tables, written
 * in the static initializer and only read afterwards.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.dotnetutil.ArrayUtils;
import com.aspose.python.barcode.internal.dotnetutil.BigIntegerConverter;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

import java.math.BigInteger;

class OneCodeDecoder extends SymbologyDecoder {

    public OneCodeDecoder() {
    }

    /**
     * One bar's two target slots. Each slot is a track index plus a one-bit mask inside that
     * track's 13-bit pattern; for example, bit position 10 gives mask 0x400.
     */
    private static class TableEntry {
        public TableEntry(byte firstChar, byte firstBit, byte secondChar, byte secondBit) {
            this.firstChar = firstChar;
            // The & 0xFF reads the byte as unsigned. The positions used in the table lie between 0
            // and 12, so each mask has exactly one bit set below bit 13.
            this.firstMask = (1 << (firstBit & 0xFF)) & 0xFFFF;
            this.secondChar = secondChar;
            this.secondMask = (1 << (secondBit & 0xFF)) & 0xFFFF;
        }

        public final byte firstChar;
        public final int firstMask;
        public final byte secondChar;
        public final int secondMask;
    }

    /**
     * The decoder keeps no instance fields, so a fresh instance behaves exactly like the original.
     */
    @Override
    public SymbologyDecoder copy() {
        return new OneCodeDecoder();
    }

    @Override
    public DecodeResult decode(Integer[] bars, BaseDecodeType symbology, DecodeOptions options) {
        DecodeResult result = new DecodeResult(DecodeType.ONE_CODE, bars);

        // A null here covers a wrong bar count, a bar value outside 0 to 3, a track that resolves
        // in neither table or in both, and a checksum mismatch.
        ChecksumSplit decoded = decodeChecked(bars, options);
        if (null == decoded) return null;
        result.checksumText = decoded.checksum;
        // count is set to 3 only on the path where the checksum was actually compared.
        result.checksumStatus = decoded.count;

        // buildFullCode returns null when the leading part of the number exceeds UPPER_LIMIT, so
        // that case rejects the whole decode.
        String text = buildFullCode(decoded.body);
        if (StringHelper.isNullOrEmpty(text)) return null;

        result.text = text;
        return result;
    }

    /**
     * Splits the digits into the last 18 characters and a leading prefix, then rebuilds the prefix
     * as mod-10 digit, mod-5 digit and a variable tail. For example, prefix 47 gives 47 mod 5 = 2,
     * then 47 / 5 = 9, 9 mod 10 = 9, leaving acc 0. The output is "92" followed by the 18 digits,
     * with no tail.
     */
    private String buildFullCode(String code) {
        // Padding to at least 18 characters keeps the split below from taking a negative length.
        if (code.length() < 18) {
            code = padLeft(code, '0', 18);
        }
        String checksum = StringHelper.substringRange(code, code.length() - 18, 18);
        String prefix = StringHelper.substringRange(code, 0, code.length() - 18);

        BigInteger acc = BigIntegerConverter.parse(prefix);
        code = StringHelper.concat(DigitFormat.format(acc.mod(BigInteger.valueOf(5)).intValue()), checksum);
        acc = acc.divide(BigInteger.valueOf(5));
        code = StringHelper.concat(DigitFormat.format(acc.mod(BigInteger.TEN).intValue()), code);
        acc = acc.divide(BigInteger.TEN);
        String digits = "";

        // Each branch subtracts its lower limit plus one, so the smallest value in a range becomes
        // 0. Range maxima fit the padding exactly: 101000100000 - 1000100001 = 99999999999 (11
        // digits), 1000100000 - 100001 = 999999999 (9 digits), 100000 - 1 = 99999 (5 digits). acc
        // 100000 yields "99999", while 100001 yields nine zeros. When acc is 0, no tail is
        // appended.
        if (acc.compareTo(UPPER_LIMIT) > 0) {
            return null;
        } else if (acc.compareTo(MIDDLE_LIMIT) > 0) { // 11 digits: 1 x 10^9 + 1 x 10^5
            acc = acc.subtract(BigInteger.valueOf(1000000000));
            acc = acc.subtract(BigInteger.valueOf(100000));
            acc = acc.subtract(BigInteger.ONE);
            digits = acc.toString();
            while (digits.length() < 11) {
                digits = StringHelper.concat("0", digits);
            }
        } else if (acc.compareTo(LOWER_LIMIT) > 0) { // 9 digits
            acc = acc.subtract(BigInteger.valueOf(100000));
            acc = acc.subtract(BigInteger.ONE);
            digits = acc.toString();
            while (digits.length() < 9) {
                digits = StringHelper.concat("0", digits);
            }
        } else if (acc.compareTo(BigInteger.ZERO) > 0) {
            acc = acc.subtract(BigInteger.ONE);
            digits = acc.toString();
            while (digits.length() < 5) {
                digits = StringHelper.concat("0", digits);
            }
        }

        return StringHelper.concat(code, digits);
    }

    /**
     * Example: ("123", '0', 5) gives "00123". A source already at or beyond totalWidth comes back
     * unchanged.
     */
    public static String padLeft(String source, char paddingChar, int totalWidth) {
        if (totalWidth <= source.length()) return source;
        MutableText builder = new MutableText();
        int remaining = totalWidth-source.length();
        for (int i = 0; i < remaining; i++) builder.append(paddingChar);
        builder.append(source);
        return builder.toString();
    }

    private static final int BAR_COUNT = 65;
    private static final int TRACK_COUNT = 10;

    /**
     * Indexed by bar position: decodeBars reads entry i for bar i, so the order of entries must
     * follow the order of the input bars.
     */
    private static final TableEntry[] ENTRY_TABLE = {
            new TableEntry((byte)07, (byte)02, (byte)04, (byte)03),
            new TableEntry((byte)01, (byte)10, (byte)00, (byte)00),
            new TableEntry((byte)9, (byte)12, (byte)02, (byte)8),
            new TableEntry((byte)05, (byte)05, (byte)06, (byte)11),
            new TableEntry((byte)8, (byte)9, (byte)03, (byte)01),
            new TableEntry((byte)00, (byte)01, (byte)05, (byte)12),
            new TableEntry((byte)02, (byte)05, (byte)01, (byte)8),
            new TableEntry((byte)04, (byte)04, (byte)9, (byte)11),
            new TableEntry((byte)06, (byte)03, (byte)8, (byte)10),
            new TableEntry((byte)03, (byte)9, (byte)07, (byte)06),
            new TableEntry((byte)05, (byte)11, (byte)01, (byte)04),
            new TableEntry((byte)8, (byte)05, (byte)02, (byte)12),
            new TableEntry((byte)9, (byte)10, (byte)00, (byte)02),
            new TableEntry((byte)07, (byte)01, (byte)06, (byte)07),
            new TableEntry((byte)03, (byte)06, (byte)04, (byte)9),
            new TableEntry((byte)00, (byte)03, (byte)8, (byte)06),
            new TableEntry((byte)06, (byte)04, (byte)02, (byte)07),
            new TableEntry((byte)01, (byte)01, (byte)9, (byte)9),
            new TableEntry((byte)07, (byte)10, (byte)05, (byte)02),
            new TableEntry((byte)04, (byte)00, (byte)03, (byte)8),
            new TableEntry((byte)06, (byte)02, (byte)00, (byte)04),
            new TableEntry((byte)8, (byte)11, (byte)01, (byte)00),
            new TableEntry((byte)9, (byte)8, (byte)03, (byte)12),
            new TableEntry((byte)02, (byte)06, (byte)07, (byte)07),
            new TableEntry((byte)05, (byte)01, (byte)04, (byte)10),
            new TableEntry((byte)01, (byte)12, (byte)06, (byte)9),
            new TableEntry((byte)07, (byte)03, (byte)8, (byte)00),
            new TableEntry((byte)05, (byte)8, (byte)9, (byte)07),
            new TableEntry((byte)04, (byte)06, (byte)02, (byte)10),
            new TableEntry((byte)03, (byte)04, (byte)00, (byte)05),
            new TableEntry((byte)8, (byte)04, (byte)05, (byte)07),
            new TableEntry((byte)07, (byte)11, (byte)01, (byte)9),
            new TableEntry((byte)06, (byte)00, (byte)9, (byte)06),
            new TableEntry((byte)00, (byte)06, (byte)04, (byte)8),
            new TableEntry((byte)02, (byte)01, (byte)03, (byte)02),
            new TableEntry((byte)05, (byte)9, (byte)8, (byte)12),
            new TableEntry((byte)04, (byte)11, (byte)06, (byte)01),
            new TableEntry((byte)9, (byte)05, (byte)07, (byte)04),
            new TableEntry((byte)03, (byte)03, (byte)01, (byte)02),
            new TableEntry((byte)00, (byte)07, (byte)02, (byte)00),
            new TableEntry((byte)01, (byte)03, (byte)04, (byte)01),
            new TableEntry((byte)06, (byte)10, (byte)03, (byte)05),
            new TableEntry((byte)8, (byte)07, (byte)9, (byte)04),
            new TableEntry((byte)02, (byte)11, (byte)05, (byte)06),
            new TableEntry((byte)00, (byte)8, (byte)07, (byte)12),
            new TableEntry((byte)04, (byte)02, (byte)8, (byte)01),
            new TableEntry((byte)05, (byte)10, (byte)03, (byte)00),
            new TableEntry((byte)9, (byte)03, (byte)00, (byte)9),
            new TableEntry((byte)06, (byte)05, (byte)02, (byte)04),
            new TableEntry((byte)07, (byte)8, (byte)01, (byte)07),
            new TableEntry((byte)05, (byte)00, (byte)04, (byte)05),
            new TableEntry((byte)02, (byte)03, (byte)00, (byte)10),
            new TableEntry((byte)06, (byte)12, (byte)9, (byte)02),
            new TableEntry((byte)03, (byte)11, (byte)01, (byte)06),
            new TableEntry((byte)8, (byte)8, (byte)07, (byte)9),
            new TableEntry((byte)05, (byte)04, (byte)00, (byte)11),
            new TableEntry((byte)01, (byte)05, (byte)02, (byte)02),
            new TableEntry((byte)9, (byte)01, (byte)04, (byte)12),
            new TableEntry((byte)8, (byte)03, (byte)06, (byte)06),
            new TableEntry((byte)07, (byte)00, (byte)03, (byte)07),
            new TableEntry((byte)04, (byte)07, (byte)07, (byte)05),
            new TableEntry((byte)00, (byte)12, (byte)01, (byte)11),
            new TableEntry((byte)02, (byte)9, (byte)9, (byte)00),
            new TableEntry((byte)06, (byte)8, (byte)05, (byte)03),
            new TableEntry((byte)03, (byte)10, (byte)8, (byte)02)

    };

    /**
     * The sizes are one past the largest 13-bit value with that many bits set. Two bits (bits 12
     * and 11) give 6144, and five bits (bits 12 to 8) give 7936, so every value buildLookupTable
     * stores is in range.
     */
    private static short[] primaryTable = new short[6145];
    private static short[] secondaryTable = new short[7937];

    /**
     * Collects every 13-bit value with exactly maxBits bits set into buffer. A value equal to its
     * own 13-bit mirror is stored from the back; any other value is stored together with its
     * mirror from the front. Each table index then maps to that value's buffer position. With
     * maxBits 2, the first pair is 3 and 6144 at positions 0 and 1. The six mirror-equal values
     * fill positions 72 to 77, with 160 at 77.
     */
    private static boolean buildLookupTable(int maxBits, int count, short[] table) {
        int idx;
        int pos;
        int bitCount = 0;
        boolean endsAtBothEnds = true;
        int[] buffer = new int[count];
        int lower = 0;
        int upper = count - 1;
        // 8192 is 2^13, covering every 13-bit pattern.
        for (int ii = 0; ii < 8192; ii++) {
            bitCount = 0;
            int trackCount = 0;
            while (trackCount < 13) {
                if ((ii & (1 << trackCount)) != 0) {
                    bitCount++;
                }
                trackCount++;
            }
            if (bitCount == maxBits) {
                // Reversing 16 bits moves bits 0 to 12 to positions 15 to 3, so shifting right by
                // 3 gives the 13-bit mirror; for example, 1 becomes 0x1000.
                int reversed = reverseBits(ii) >> 3;
                endsAtBothEnds = ii == reversed;
                // Only the smaller member of a mirror pair triggers storage, so each pair is
                // stored once and never twice.
                if (reversed >= ii) {
                    if (endsAtBothEnds) {
                        buffer[upper] = ii;
                        upper--;
                    } else {
                        buffer[lower] = ii;
                        lower++;
                        buffer[lower] = reversed;
                        lower++;
                    }
                }
            }
        }
        // Cleared to -1 so any index that is not in buffer reports no match in lookupCodeword.
        for (idx = 0; idx < table.length; idx++) {
            table[idx] = -1;
        }
        for (pos = 0; pos < buffer.length; pos++) {
            table[buffer[pos]] = (short) pos;
            
        }
        // True only when the front and back fill positions meet, that is, when count equals the
        // number of matching values, such as 78 for two bits or 1287 for five.
        return lower == upper+1;
    }

    static {
        // Both tables are filled here, before any instance can call lookupCodeword.
        buildLookupTable(5, 1287, secondaryTable);
        buildLookupTable(2, 78, primaryTable);
    }

    /**
     * Only the low 16 bits of v take part in the reversal; higher bits are shifted out and
     * ignored.
     */
    private static int reverseBits(int v) {
        int r = 0;
        for (int i = 0; i < 16; i++) {
            // shift r left one bit, move the least significant bit of v onto r and shift v
            // right one bit
            r = (r << 1) | (v & 1);
            v >>= 1;
        }
        return r;
    }

    /**
     * Only a two-bit mask can match primaryTable, and only a five-bit mask can match
     * secondaryTable. Primary hits are offset by 0x507 (1287), so the results fall into 1287 to
     * 1364 and 0 to 1286 without overlap. Together they cover 1365 values, the multiplier used in
     * decodeBars.
     */
    private static int lookupCodeword(int entry) {
        if (entry < primaryTable.length && primaryTable[entry] != -1) {
           return primaryTable[entry] + 0x507;
        }
        if (entry < secondaryTable.length && secondaryTable[entry] != -1) {
           return secondaryTable[entry];
        }
        return -1;
    }

    @Override
    protected ChecksumSplit decodeWithCheck(String body, SingleDecodeType symbology, int checksumMode) {
        BigInteger numsBi = BigIntegerConverter.parse(body);
        byte[] bytes = BigIntegerConverter.toUnsignedBytes(numsBi);

        ArrayUtils.reverse(bytes);
        int[] codewords = new int[13];
        for (int idx = 0; idx < bytes.length; idx++) {
            codewords[idx] = bytes[idx] & 0xFF;
        }
        ArrayUtils.reverse(codewords);

        int checksumCalc = crc11(codewords);
        ChecksumSplit result = new ChecksumSplit();
        // The body is returned unchanged; only the checksum text is computed.
        result.body = body;
        result.checksum = DigitFormat.format(checksumCalc);
        return result;

    }

    /**
     * Runs an 11-bit CRC with generator 0xF35 and preset 0x7FF, feeding bits most significant
     * first. For a 13-entry buffer it processes 6 + 12 × 8 = 102 bits.
     */
    private static int crc11(int[] Buffer) {
        int crc = 0;
        final int Polynomial = 0xF35;

        final int Order = 11;
        final int TopBit = 1 << (Order - 1);
        final int Mask = (1 << Order) - 1;

        crc = 0x7FF;
        // only the low 6 bits of the first byte are included
        int data = (Buffer[0] & 0xFF) << (Order - 6);
        int i, bit;
        // Shifting left by 5 puts bit 5 of Buffer[0] on TopBit (bit 10); the counter from 2 to 7
        // gives six steps, covering bits 5 down to 0.
        for (bit = 2; bit < 8; bit++) {
            if (((crc ^ data) & TopBit) != 0) {
                crc = (crc << 1 ^ Polynomial) & Mask;
            } else {
                crc = (crc << 1) & Mask;
            }
            data = data << 1;
        }
        for (i = 1; i < Buffer.length ; i++) {
            // Shifting left by 3 puts bit 7 on TopBit, so all eight bits of each later entry are
            // fed in.
            data = (Buffer[i] & 0xFF) << (Order - 8);
            for (bit = 0; bit < 8; bit++) {
                if (((crc ^ data) & TopBit) != 0) {
                    crc = (crc << 1 ^ Polynomial) & Mask;
                } else {
                    crc = (crc << 1) & Mask;
                }
                data = data << 1;
            }
        }
        return crc;
    }

    protected final ChecksumSplit decodeChecked(Integer[] rawValue, DecodeOptions options) {
        ChecksumSplit result = new ChecksumSplit();

        String[] checksum = new String[1];
        // decodeBars hands its check value back through this one-element array next to the
        // returned text.
        String text = decodeBars(rawValue, checksum);
        String checksumText = checksum[0];
        if (StringHelper.isNullOrEmpty(text)) return null;

        if (options.checksumMode != ChecksumValidation.OFF) {
            ChecksumSplit decoded = decodeWithCheck(text, DecodeType.ONE_CODE, 1);
            // Both strings come from DigitFormat.format, so the bars' check bits and the computed
            // CRC must be equal as numbers for the decode to pass.
            if (!StringHelper.equalsString(decoded.checksum, checksumText)) return null;
            text = decoded.body;
            result.checksum = decoded.checksum;
            result.count = 3;
        }

        result.body = text;

        return result;
    }

    private static String decodeBars(Integer[] evenTrackArgs, String[] checksumOut) {
        checksumOut[0] = "";
        // Any count other than 65 fails here, and checksumOut stays "".
        if (evenTrackArgs.length != BAR_COUNT) return null;

        int[] primaryRaw = new int[TRACK_COUNT];
        int[] secondaryRaw = new int[TRACK_COUNT];
        int i = 0;
        while (i < BAR_COUNT) {
            TableEntry entry = ENTRY_TABLE[i];

            // Bar value 0 sends both slots to primaryRaw, and 3 sends both to secondaryRaw. Value
            // 1 sends the first slot to secondaryRaw and value 2 sends the second slot there, the
            // other slot going to primaryRaw. Any other value aborts.
            switch (evenTrackArgs[i].intValue()) {
                case 0:
                {
                    primaryRaw[entry.secondChar & 0xFF] |= entry.secondMask & 0xFFFF;
                    primaryRaw[entry.firstChar & 0xFF] |= entry.firstMask & 0xFFFF;
                    break;
                }
                case 1:
                {
                    primaryRaw[entry.secondChar & 0xFF] |= entry.secondMask & 0xFFFF;
                    secondaryRaw[entry.firstChar & 0xFF] |= entry.firstMask & 0xFFFF;
                    break;
                }
                case 2:
                {
                    secondaryRaw[entry.secondChar & 0xFF] |= entry.secondMask & 0xFFFF;
                    primaryRaw[entry.firstChar & 0xFF] |= entry.firstMask & 0xFFFF;
                    break;
                }
                case 3:
                {
                    secondaryRaw[entry.secondChar & 0xFF] |= entry.secondMask & 0xFFFF;
                    secondaryRaw[entry.firstChar & 0xFF] |=entry.firstMask & 0xFFFF;
                    break;
                }
                default:
                {
                    return null;
                }
            }
            i++;
        }
        
        int[] Codewords = new int[TRACK_COUNT];
        int checksumBits = 0;
        for (int idx = 0; idx < TRACK_COUNT; idx++) {
            int entry = 0;
            int lookup1 = 0;
            int lookup2 = 0;
            lookup1 = lookupCodeword(primaryRaw[idx]);
            lookup2 = lookupCodeword(secondaryRaw[idx]);
            // Exactly one of the two patterns must resolve; none or both rejects the whole symbol.
            if (lookup1 == -1 && lookup2 == -1) {
                return null;
            } else if (lookup1 > -1 && lookup2 > -1) {
                return null;
            } else if (lookup1 > -1) {
                entry = lookup1;
            } else {
                // Sets bit idx for each track resolved through the secondary pattern, giving bits
                // 0 to 9.
                checksumBits |= 1 << idx;
                entry = lookup2;
            }

            Codewords[idx] = entry;
        }

            // 0x293 is 659. For example, 700 becomes 41 and sets bit 10, which completes an 11-bit
            // value matching crc11's width.
            if (Codewords[0] >= 0x293) {
                checksumBits |= 1 << 10;
                Codewords[0] = Codewords[0] - 0x293;
            }

            checksumOut[0] = DigitFormat.format(checksumBits);

            // An even value is halved (10 becomes 5); an odd value is kept as is.
            if ((Codewords[9] & 0x1) == 0) {
                Codewords[9] = Codewords[9] >> 1;
            }

            // Mixed radix: start from Codewords[0], then for tracks 1 to 8 multiply by 1365 and
            // add; finally multiply by 636 and add Codewords[9]. With only Codewords[8] = 1 set,
            // the result is "636".
            BigInteger dataValue = BigInteger.valueOf(Codewords[0]);
            for (int idx = 1; idx < (TRACK_COUNT-1); idx++) {
                dataValue = dataValue.multiply(BigInteger.valueOf(1365));
                dataValue = dataValue.add(BigInteger.valueOf(Codewords[idx]));
            }
            dataValue = dataValue.multiply(BigInteger.valueOf(636));
            dataValue = dataValue.add(BigInteger.valueOf(Codewords[9]));
            return dataValue.toString();
    }

    /**
     * These bounds split the value left after buildFullCode's two divisions into the 11-, 9- and
     * 5-digit tails.
     */
    private final static BigInteger UPPER_LIMIT = BigInteger.valueOf(101000100000L);
    private final static BigInteger MIDDLE_LIMIT = BigInteger.valueOf(1000100000);
    private final static BigInteger LOWER_LIMIT = BigInteger.valueOf(100000);
}
