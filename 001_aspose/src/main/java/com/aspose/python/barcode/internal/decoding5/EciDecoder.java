/*
 * Turns ECI-tagged bytes into text. decode gets an Encoding for the ECI ID from getEncoding, with
 * replacement fallbacks, and decodes the bytes with it. If getEncoding throws a RuntimeException,
 * decodeUnknown instead wraps the raw bytes in an UNKNOWNECI tag. The String overload first
 * narrows each char to one byte with toBytes.
 */
package com.aspose.python.barcode.internal.decoding5;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.encodings.Iso885910Encoding;
import com.aspose.python.barcode.internal.encodings.Iso885914Encoding;
import com.aspose.python.barcode.internal.encodings.Iso885916Encoding;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.ms.System.Text.EncoderFallback;
import com.aspose.python.barcode.internal.ms.System.Text.Fallback;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public class EciDecoder {
    /**
     * Chars are narrowed to bytes first, so only their low 8 bits reach the decoder.
     */
    public static String decode(int eciId, String target) {
        return decode(eciId, toBytes(target));
    }

    public static String decode(int eciId, byte[] v) {
        Encoding encoding;
        // Replacement fallbacks are passed for both the encoding and the decoding direction.
        try {
            encoding = getEncoding(eciId, EncoderFallback.getReplacementFallback(),
                    Fallback.getReplacementFallback());
        } catch (RuntimeException ae) {
            // A failed lookup therefore yields tagged raw text instead of propagating the
            // exception.
            return decodeUnknown(eciId, v);
        }
        return encoding.getString(v);
    }

    /**
     * Maps an ECI ID to a code page number for Encoding.getEncoding, or to a dedicated encoding
     * class for IDs 12, 16 and 18. IDs 27, 170 and 899 share one code page, and IDs with no case,
     * such as 14, 19 or 36, reach the default branch.
     */
    private static Encoding getEncoding(int eciId, EncoderFallback encoderFallback, Fallback decoderFallback) {
        int id;
        try {
            id = eciId;
        } catch (RuntimeException e) {
            throw new ArgumentException(StringHelper.concatAll(new String[]{"Unknown ECI ID: ", DigitFormat.toDecimal(eciId)}));
        }
        switch (id) {
            case 3:
                return Encoding.getEncoding(28591, encoderFallback, decoderFallback);
            case 4:
                return Encoding.getEncoding(28592, encoderFallback, decoderFallback);
            case 5:
                return Encoding.getEncoding(28593, encoderFallback, decoderFallback);
            case 6:
                return Encoding.getEncoding(28594, encoderFallback, decoderFallback);
            case 7:
                return Encoding.getEncoding(28595, encoderFallback, decoderFallback);
            case 8:
                return Encoding.getEncoding(28596, encoderFallback, decoderFallback);
            case 9:
                return Encoding.getEncoding(28597, encoderFallback, decoderFallback);
            case 10:
                return Encoding.getEncoding(28598, encoderFallback, decoderFallback);
            case 11:
                return Encoding.getEncoding(28599, encoderFallback, decoderFallback);
            case 12:
                return new Iso885910Encoding(encoderFallback, decoderFallback);
            case 13:
                return Encoding.getEncoding(874, encoderFallback, decoderFallback);
            case 15:
                return Encoding.getEncoding(28603, encoderFallback, decoderFallback);
            case 16:
                return new Iso885914Encoding(encoderFallback, decoderFallback);
            case 17:
                return Encoding.getEncoding(28605, encoderFallback, decoderFallback);
            case 18:
                return new Iso885916Encoding(encoderFallback, decoderFallback);
            case 20:
                return Encoding.getEncoding(932, encoderFallback, decoderFallback);
            case 21:
                return Encoding.getEncoding(1250, encoderFallback, decoderFallback);
            case 22:
                return Encoding.getEncoding(1251, encoderFallback, decoderFallback);
            case 23:
                return Encoding.getEncoding(1252, encoderFallback, decoderFallback);
            case 24:
                return Encoding.getEncoding(1256, encoderFallback, decoderFallback);
            case 25:
                return Encoding.getEncoding(1201, encoderFallback, decoderFallback);
            case 26:
                return Encoding.getEncoding(65001, encoderFallback, decoderFallback);
            case 27:
                return Encoding.getEncoding(20127, encoderFallback, decoderFallback);
            case 28:
                return Encoding.getEncoding(950, encoderFallback, decoderFallback);
            case 29:
                return Encoding.getEncoding(20936, encoderFallback, decoderFallback);
            case 30:
                return Encoding.getEncoding(949, encoderFallback, decoderFallback);
            case 31:
                return Encoding.getEncoding(936, encoderFallback, decoderFallback);
            case 32:
                return Encoding.getEncoding(54936, encoderFallback, decoderFallback);
            case 33:
                return Encoding.getEncoding(1200, encoderFallback, decoderFallback);
            case 34:
                return Encoding.getEncoding(12001, encoderFallback, decoderFallback);
            case 35:
                return Encoding.getEncoding(12000, encoderFallback, decoderFallback);
            // Uses the same code page as IDs 27 and 899.
            case 170:
                return Encoding.getEncoding(20127, encoderFallback, decoderFallback);
            case 899:
                return Encoding.getEncoding(20127, encoderFallback, decoderFallback);
            // IDs with no case throw here, and decode turns that into a decodeUnknown result.
            default:
                throw new ArgumentException("Unknown ECI encoding: " + id);
        }
    }

    /**
     * Casting keeps each char's low 8 bits: 'A' becomes 0x41, and char 0x0141 also becomes 0x41
     * because its high byte is lost.
     */
    protected static byte[] toBytes(String str)

    {
        byte[] bytes = new byte[str.length()];
        for (int i = 0; i < str.length(); i++) {
            bytes[i] = (byte) str.charAt(i);
        }
        return bytes;
    }

    /**
     * Builds an opening tag with the ID padded to six digits, then each byte as the char with the
     * same 0..255 code, then a closing tag. ECI 14 with bytes 0x41 and 0x42 gives
     * <UNKNOWNECI:000014>AB</UNKNOWNECI>.
     */
    protected static String decodeUnknown(int eci, byte[] v)

    {
        MutableText str = new MutableText();
        str.append(StringHelper.concatAll(new String[]{"<UNKNOWNECI:", DigitFormat.format(eci, "D6"), ">"}));
        for (int idx = 0; idx < v.length; idx++) {
            // Masking stops negative bytes from sign-extending, so byte 0xE9 becomes char 233
            // rather than 0xFFE9.
            str.append((char) (v[idx] & 0xFF));
        }
        str.append("</UNKNOWNECI>");
        return str.toString();
    }
}
