package com.aspose.python.barcode.internal.maxicode;

import com.aspose.barcode.generation.MaxiCodeMode;

/**
 * Turns the corrected data codewords of a MaxiCode symbol back into text: the inverse of
 * symbology2/MaxiCodeEncoder and CodesetEncoder, whose code set table it reads. Modes 2 and 3
 * begin with the 60-bit primary message (postal code, country, service class), which comes back
 * as three GS-terminated fields ahead of the secondary text, behind a leading "[)>RS01GS" header
 * and its two-digit year where the secondary text has one. A leading PAD plus position codeword
 * is the structured append header: checkValue gets the message ID and symbolIndex the messages
 * count (MaxiCodeDecoder hands them on as the result's sequence and index).
 */
final class MessageDecoder {

    private static final int SET_A = 0;
    private static final int SET_B = 1;
    private static final int ECI = 27;
    private static final int NUMERIC_SHIFT = 31;
    private static final int PAD = 33;
    private static final char GS = 29;
    private static final String HEADER = "[)>\u001E01\u001D";

    private MessageDecoder() {
    }

    public static MaxiCodeData decode(byte[] data, MaxiCodeMode mode) {
        MaxiCodeData result = new MaxiCodeData();
        boolean postal = mode == MaxiCodeMode.MODE_2 || mode == MaxiCodeMode.MODE_3;
        int start = postal ? 10 : 1;
        if (start + 1 < data.length && (data[start] & 0x3F) == PAD) {
            int position = data[start + 1] & 0x3F;
            int id = (position >> 3) + 1;
            int count = (position & 7) + 1;
            if (count >= 2 && id <= count) {
                result.symbolIndex = count;
                result.checkValue = id;
                start += 2;
            }
        }
        String secondary = decodeText(data, start);
        if (!postal) {
            result.text = secondary;
            return result;
        }
        String primary = decodePrimary(data, mode);
        int cut = Math.min(HEADER.length() + 2, secondary.length());
        result.text = secondary.startsWith(HEADER)
            ? secondary.substring(0, cut) + primary + secondary.substring(cut)
            : primary + secondary;
        return result;
    }

    /** The bit of the primary message at index, counted from the top bit of codeword 0. */
    private static int bit(byte[] data, int index) {
        return (data[index / 6] >> (5 - index % 6)) & 1;
    }

    /** Reads the field whose bits, top first, lie in runs of the given length at the given starts. */
    private static int field(byte[] data, int[] starts, int[] lengths, int from, int count) {
        int[] bits = new int[60];
        int n = 0;
        for (int r = 0; r < starts.length; r++) {
            for (int k = 0; k < lengths[r]; k++) {
                bits[n++] = bit(data, starts[r] + k);
            }
        }
        int value = 0;
        for (int k = from; k < from + count; k++) {
            value = (value << 1) | bits[k];
        }
        return value;
    }

    private static String decodePrimary(byte[] data, MaxiCodeMode mode) {
        int[] postalStarts = {38, 30, 24, 18, 12, 6, 0};
        int[] postalLengths = {4, 6, 6, 6, 6, 6, 2};
        String postalCode;
        if (mode == MaxiCodeMode.MODE_2) {
            int length = field(data, postalStarts, postalLengths, 0, 6);
            postalCode = padDigits(field(data, postalStarts, postalLengths, 6, 30), length);
        } else {
            StringBuilder sb = new StringBuilder();
            for (int k = 0; k < 6; k++) {
                int c = CodesetEncoder.SETS[SET_A][field(data, postalStarts, postalLengths, k * 6, 6)];
                sb.append(c < 0 ? ' ' : (char) c);
            }
            postalCode = sb.toString();
        }
        int country = field(data, new int[] {52, 42, 36}, new int[] {2, 6, 2}, 0, 10);
        int service = field(data, new int[] {54, 48}, new int[] {6, 4}, 0, 10);
        return postalCode + GS + padDigits(country, 3) + GS + padDigits(service, 3) + GS;
    }

    private static String padDigits(int value, int length) {
        StringBuilder sb = new StringBuilder(Integer.toString(value));
        while (sb.length() < length) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * Code set A is in force at the start. Shift B/A and Shift C/D/E take one character, 2 and 3
     * Shift A two and three, a Shift C/D/E read in that set locks it in, Latch A/B switch for good.
     * PADs give nothing; an ECI designator is skipped.
     */
    private static String decodeText(byte[] data, int start) {
        StringBuilder sb = new StringBuilder();
        int set = SET_A;
        int latched = SET_A;
        int shift = 0;
        for (int i = start; i < data.length; i++) {
            int v = data[i] & 0x3F;
            int c = CodesetEncoder.SETS[set][v];
            if (c >= 0) {
                sb.append((char) c);
            } else if (v == ECI) {
                int first = i + 1 < data.length ? data[i + 1] & 0x3F : 0;
                i += (first & 0x20) == 0 ? 1 : (first & 0x30) == 0x20 ? 2 : (first & 0x38) == 0x30 ? 3 : 4;
            } else if (v == NUMERIC_SHIFT) {
                int value = 0;
                for (int k = 1; k <= 5 && i + k < data.length; k++) {
                    value = (value << 6) | (data[i + k] & 0x3F);
                }
                sb.append(padDigits(value, 9));
                i += 5;
            } else if (v == 63) {
                set = latched = set == SET_B ? SET_A : SET_B;
                shift = 0;
                continue;
            } else if (v == 58 && set > SET_B) {
                set = latched = SET_A;
                shift = 0;
                continue;
            } else if (set == SET_B && (v == 56 || v == 57)) {
                set = SET_A;
                shift = v - 54;
                continue;
            } else if (v == 59 && set <= SET_B) {
                set = 1 - set;
                shift = 1;
                continue;
            } else if (v >= 60 && v <= 62) {
                int target = v - 58;
                if (target == set) {
                    latched = set;
                    shift = 0;
                } else {
                    set = target;
                    shift = 1;
                }
                continue;
            }
            if (shift > 0 && --shift == 0) {
                set = latched;
            }
        }
        return sb.toString();
    }
}
