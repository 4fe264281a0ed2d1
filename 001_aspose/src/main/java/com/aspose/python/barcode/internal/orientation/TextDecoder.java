/*
 * Turns the raw text of each 2D decode result, stored as one char per byte, into proper Unicode,
 * while 1D results pass through unchanged. decodeText first looks for a byte order mark: UTF-8 and
 * UTF-16 texts with a mark are decoded with the matching encoding and the mark is dropped. Text
 * without a mark is checked as UTF-8 by hand and replaced only when every sequence is valid. Any
 * failure leaves the text as it was.
 */
package com.aspose.python.barcode.internal.orientation;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.filter2.ResultFilter;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

import java.util.ArrayList;
import java.util.List;

public class TextDecoder extends ResultFilter {

    @Override
    public List<DecodeResult> filter(List<DecodeResult> allResults) {
        List<DecodeResult> results = new ArrayList<DecodeResult>();
        for (int i = 0; i < allResults.size(); i++) {
            // Called once per result, before the result is handled.
            getContext().test(true);
            DecodeResult res = allResults.get(i);
            if (DecodeType.is1D(res.type)) {
                results.add(res);
            } else {
                // Only QR results allow chars above 0xFF to pass through the UTF-8 check
                // unchanged.
                boolean roughDecode = res.type.equals(DecodeType.QR);
                res.text = decodeText(res.text, roughDecode);
                results.add(res);
            }
        }

        return results;
    }

    /**
     Decodes raw text received from a symbol: text starting with a byte order mark
     is decoded with the matching encoding, other text is tried as UTF-8.
     *
     @param text        Raw text received from symbol
     @param roughDecode keep characters above 0xFF unchanged
     @return decoded text, or the original text if it cannot be decoded
     */
    public static String decodeText(String text, boolean roughDecode) {
        if (text == "")
            return text;

        // Each char is cut to its low 8 bits, so a char above 0xFF loses its upper bits here.
        byte[] data = toBytes(text);
        byte[] rawData = data;
        try {
            // trying to detect BOM
            BomType bt = detectBom(data);
            String decoded = text;
            switch (bt) {
            case UTF8_BOM: {
                String s = Encoding.getUTF8().getString(data, 0, data.length);
                decoded = s.substring(1, s.length());
                break;
            }
            case UTF16_BE_BOM:
                // UTF-16 decoding is only tried for an even number of chars; with an odd count the
                // text is returned unchanged.
                if (0 == text.length() % 2) {
                    String s = Encoding.getBigEndianUnicode().getString(rawData, 0, rawData.length);
                    // substring(1) drops the char that the byte order mark decodes to.
                    decoded = s.substring(1, s.length());
                }
                break;
            case UTF16_LE_BOM:
                if (0 == text.length() % 2) {
                    String s = Encoding.getUnicode().getString(rawData, 0, rawData.length);
                    decoded = s.substring(1, s.length());
                }
                break;
            case None: {
                // trying to decode BOM-less text as UTF-8
                String result = decodeUtf8(text, roughDecode);
                if (result != null) {
                    decoded = result;
                }
                break;
            }
            default:
                break;
            }
            return decoded;
        } catch (Exception e) {
            // Any exception thrown while decoding returns the input unchanged.
            return text;
        }
    }

    /**
     * pos is a one-element array so the caller sees how far reading moved. Example: chars 0xC3,
     * 0xA9 with tailCount 1 give (0xC3 & 0x1F) << 6 | (0xA9 & 0x3F) = 0xE9. Returns -1 if the text
     * ends early or a following char is not of the form 10xxxxxx.
     */
    private static int readUtf8Char(String data, int[] pos, int tailCount) {
        int c = 0;
        switch (tailCount) {
        case 0:
            c = data.charAt(pos[0]++) & 0x7F;
            break;
        case 1:
            c = data.charAt(pos[0]++) & 0x1F;
            break;
        case 2:
            c = data.charAt(pos[0]++) & 0x0F;
            break;
        case 3:
            c = data.charAt(pos[0]++) & 0x07;
            break;
        }
        for (int j = 0; j < tailCount; j++) {
            if (pos[0] == data.length()) {
                return -1;
            }
            int x;
            if (((x = data.charAt(pos[0]++)) & 0xC0) != 0x80) {
                return -1;
            }
            c = (c << 6) | (x & 0x3F);
        }

        return c;
    }

    protected static final byte[] utf16LeBom = {(byte) 0xFF, (byte) 0xFE};
    protected static final byte[] utf16BeBom = {(byte) 0xFE, (byte) 0xFF};
    protected static final byte[] utf8Bom = {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};

    /**
     * A char above 0xFF keeps only its low byte; for example, 0x1FF becomes 0xFF.
     */
    protected static byte[] toBytes(String sequence) {
        byte[] data = new byte[sequence.length()];
        for (int i = 0; i < sequence.length(); i++) {
            data[i] = (byte) sequence.charAt(i);
        }

        return data;
    }

    /**
     * The UTF-16 marks are checked on two bytes before the three-byte UTF-8 mark, and
     * little-endian is checked first.
     */
    protected static BomType detectBom(byte[] data) {
        if (data.length >= 2) {
            if (data[0] == utf16LeBom[0] && data[1] == utf16LeBom[1]) {
                return BomType.UTF16_LE_BOM;
            }
            if (data[0] == utf16BeBom[0] && data[1] == utf16BeBom[1]) {
                return BomType.UTF16_BE_BOM;
            }
        }
        if (data.length >= 3) {
            if (data[0] == utf8Bom[0] && data[1] == utf8Bom[1] && data[2] == utf8Bom[2]) {
                return BomType.UTF8_BOM;
            }

        }

        return BomType.None;
    }

    /**
     * Returns null on any invalid lead char (0x80 to 0xC1, above 0xF4, or above 0xFF when
     * roughDecode is false) or on a bad sequence, which makes decodeText keep the original text.
     */
    private static String decodeUtf8(String text, boolean roughDecode) {
        StringBuilder builder = new StringBuilder();
        int pos = 0;
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (c > 0xFF && roughDecode) {
                builder.append(c);
                pos++;
                continue;
            }
            int lont;
            if (c <= 0x7F) {
                lont = 0;
            } else if (c >= 0xC2 && c <= 0xDF) {
                lont = 1;
            } else if (c >= 0xE0 && c <= 0xEF) {
                lont = 2;
            } else if (c >= 0xF0 && c <= 0xF4) {
                lont = 3;
            } else return null;
            int[] posRef = {pos};
            int tc = readUtf8Char(text, posRef, lont);
            pos = posRef[0];
            if (tc == -1) return null;
            builder.appendCodePoint(tc);
        }

        return builder.toString();
    }

    protected enum BomType {
        None,
        UTF8_BOM,
        UTF16_LE_BOM,
        UTF16_BE_BOM;

        /**
         * Returns a new array each time, so callers cannot alter the one held by the enum.
         */
        public static BomType[] copyValues() {
            return values().clone();
        }

        /**
         * Enum.valueOf throws IllegalArgumentException for a name that is not a constant.
         */
        public static BomType fromName(String name) {
            return Enum.valueOf(BomType.class, name);
        }
    }
}
