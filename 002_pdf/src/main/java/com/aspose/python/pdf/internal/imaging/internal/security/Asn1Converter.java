/*
 * Converts between Java values and Asn1Object nodes: times become UTCTime (tag 23) or
 * GeneralizedTime (tag 24), ints and byte arrays become INTEGER (tag 2), and dotted OID strings
 * are encoded through OidEncoder. The to* methods reverse this by reading getContents() of a node,
 * so they work on the node's raw content bytes rather than a tagged encoding. The methods share no
 * state and can be called in any order.
 */
package com.aspose.python.pdf.internal.imaging.internal.security;

import com.aspose.python.pdf.internal.pkcs7.Asn1Object;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.FormatException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteArrays;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteFormatter;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.HexFormat;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.crypto.OidEncoder;

public class Asn1Converter {
    public static Asn1Object fromDateTime(DateTime value) {
        // The year check uses the value as given, but the text is built from its universal-time
        // form. Years up to 2049 use the two-digit yyMMddHHmmss form plus Z and later years use
        // the four-digit form, e.g. 2049 gives "49...Z" and 2050 gives "2050...Z".
        if (value.getYear() < 2050) {
            // UTCTime
            return new Asn1Object((byte) 23,
                    CodePageEncoding.getAscii()
                            .getBytes(DateTime.format(value.toUniversal(), "yyMMddHHmmss", Culture.invariant()) +
                                    "Z"));
        } else {
            // GeneralizedTime
            return new Asn1Object((byte) 24,
                    CodePageEncoding.getAscii()
                            .getBytes(DateTime.format(value.toUniversal(), "yyyyMMddHHmmss", Culture.invariant()) +
                                    "Z"));
        }
    }

    public static Asn1Object fromInt(int big) {
        byte[] bytes = ByteConverter.getBytes(big);
        ByteArrays.normalize(bytes);
        int offset = 0;
        // Counts leading zero bytes, so offset ends at the first non-zero byte, or at the array
        // length when every byte is zero; the switch below treats 4 as that all-zero case.
        for (; offset < bytes.length; offset++) {
            if (bytes[offset] != 0) {
                break;
            }
        }

        // INTEGER
        Asn1Object asn1 = new Asn1Object((byte) 2);
        // Zero becomes a single 0x00 content byte, an offset of 0 keeps every byte, and otherwise
        // the leading zeros are trimmed, e.g. with offset 2 only the last two bytes are kept.
        switch (offset) {
            case 4:
                asn1.setContents(new byte[1]);
                break;
            case 0:
                asn1.setContents(bytes);
                break;
            default: {
                byte[] val = new byte[4 - offset];
                System.arraycopy(bytes, offset, val, 0, val.length);
                asn1.setContents(val);
                break;
            }
        }

        return asn1;
    }

    public static Asn1Object fromOid(String oid) {
        if (oid == null) {
            throw new ArgumentNullException("oid");
        }

        return new Asn1Object(OidEncoder.encode(oid));
    }

    public static Asn1Object fromBytes(byte[] big) {
        if (big == null) {
            throw new ArgumentNullException("big");
        }

        // A first byte with its top bit set would make the INTEGER read as negative, so a 0x00
        // byte is prepended, e.g. 80 01 becomes 00 80 01. At least one byte is required because
        // big[0] is read.
        if (((int) big[0] & 0xFF) >= 0x80) {
            byte[] newBig = new byte[big.length + 1];
            System.arraycopy(big, 0, newBig, 1, newBig.length - 1);

            big = newBig;
        }

        return new Asn1Object((byte) 2, big);
    }

    public static int toInt(Asn1Object value) {
        if (value == null) {
            throw new ArgumentNullException("asn1");
        }

        if (value.getTag() != 2) {
            throw new FormatException("Only integer can be converted");
        }

        // Reads the contents as big-endian unsigned bytes and shifts eight bits per byte, e.g. 01
        // 00 gives 256. Empty contents give 0, and past four bytes the earliest bytes shift out of
        // the int.
        int result = 0;
        for (int idx = 0; idx < value.getContents().length; idx++) {
            result <<= 8;
            result += ((int) value.getContents()[idx]) & 0xFF;
        }

        return result;
    }

    public static String toOid(Asn1Object value) {
        if (value == null) {
            throw new ArgumentNullException("asn1");
        }

        byte[] bytes = value.getContents();
        StringBuilder sb = new StringBuilder();

        // The first content byte packs the first two arcs as 40*X+Y, e.g. 0x2A (42) yields 1.2.
        byte b0 = (byte) (((int) bytes[0] & 0xFF) / 0x28);
        byte b1 = (byte) (((int) bytes[0] & 0xFF) % 0x28);
        // A quotient above 2 means the first arc is 2 and the excess moves into the second arc,
        // e.g. 120 splits into 3 and 0, which becomes 2.40.
        if (((int) b0 & 0xFF) > 2) {
            b1 = (byte) (((int) b1 & 0xFF) + ((byte) ((((int) b0 & 0xFF) - 2) * 0x28) & 0xFF));
            b0 = 2;
        }

        sb.append(ByteFormatter.format(b0, Culture.invariant()));
        sb.append(".");
        sb.append(ByteFormatter.format(b1, Culture.invariant()));

        long value1 = 0;
        byte i = 1;
        // The remaining bytes are base-128 groups: each adds seven bits to value1, and a byte
        // without the 0x80 continuation bit closes the arc, which is appended through
        // HexFormat.format before value1 is reset.
        while (((int) i & 0xFF) < bytes.length) {
            value1 = (value1 << 7) | (byte) ((int) bytes[(int) i & 0xFF] & 0xFF & 0x7F);
            if (((int) bytes[(int) i & 0xFF] & 0xFF & 0x80) != 0x80) {
                sb.append(".");
                sb.append(HexFormat.format(value1, Culture.invariant()));
                value1 = 0;
            }

            i++;
        }

        return sb.toString();
    }

    public static DateTime toDateTime(Asn1Object value) {
        if (value == null) {
            throw new ArgumentNullException("time");
        }

        String data = CodePageEncoding.getAscii().getString(value.getContents());
        String format = null;
        // The content length picks the layout: 11 is a two-digit year without seconds, 13 a
        // two-digit year with seconds, 15 a four-digit year, and 17 a two-digit year with a
        // numeric offset. Any other length leaves format null.
        switch (data.length()) {
            case 11: {
                format = "yyMMddHHmmZ";
                break;
            }
            case 13: {
                int year = ValueConverter.toInt16(data.substring(0, 2), Culture.invariant());
                // Two-digit years 50-99 map to 19xx and 00-49 map to 20xx, e.g. "491231235959Z"
                // becomes "20491231235959Z".
                String century = year >= 50
                        ? "19"
                        : "20";
                data = century + data;
                format = "yyyyMMddHHmmssZ";
                break;
            }
            case 15: {
                format = "yyyyMMddHHmmssZ";
                break;
            }
            case 17: {
                int year = ValueConverter.toInt16(data.substring(0, 2), Culture.invariant());
                String century = year >= 50
                        ? "19"
                        : "20";
                // The offset sign at position 12 is inverted and the offset is rewritten as hh:mm
                // for the zzz pattern, e.g. "991231235959+0130" becomes "19991231235959-01:30".
                int localTimeSign = data.charAt(12) == '+'
                        ? '-'
                        : '+';
                data = StringHelper.format("{0}{1}{2}{3}{4}:{5}{6}",
                        new Object[]{century, data.substring(0, 12),
                                (char) localTimeSign,
                                data.charAt(13), data.charAt(14), data.charAt(15), data.charAt(16)});
                format = "yyyyMMddHHmmsszzz";
                break;
            }
        }

        return DateTime.parse(data, format, Culture.invariant(), 16);
    }
}
