/*
 * Serializes PDF syntax onto a byte stream. Every text helper ends in writeString, which writes
 * one byte per character. On top of that sit helpers for dictionary delimiters, name/value
 * entries, arrays, rectangles, matrices, colors and dates. The encryptor set through setEncryptor
 * is checked on every string or text entry: when it is set the bytes are encrypted and written as
 * hex in angle brackets, otherwise as a parenthesized literal. setEncryptor must therefore be
 * called before the entries it should cover are written.
 */
package com.aspose.python.pdf.internal.writer;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encryption.EncryptionDictionary;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.NumberParser;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;

public class PdfStreamWriter {
    private final Stream stream;
    private EncryptionDictionary encryptor;

    /**
     * Largest positive 16-bit value; scaleToInt divides by it to choose a divisor that brings
     * coordinates into that range.
     */
    public static final float MAX_SHORT = 32767f;

    public PdfStreamWriter(Stream s) {
        if (s == null)
            throw new ArgumentNullException2("stream");

        stream = s;
        // Starts without encryption, so string entries are written as plain literals until
        // setEncryptor is called.
        encryptor = null;

    }

    public Stream getStream() {
        return stream;
    }

    public void close() {
        stream.close();
    }

    public void writeByte(byte b) {
        stream.writeByte(b);
    }

    public void writeString(String s) {
        for (int i = 0; i < s.length(); i++) {
            stream.writeByte((byte) s.charAt(i));
        }
    }

    public void writeFormat(String format, String param) {
        writeString(StringHelper.format(format, param));
    }

    public void writeFormat(String format, String param1, String param2) {
        writeString(StringHelper.format(format, param1, param2));
    }

    public void writeFormat(String format, String param1, String param2, String param3) {
       writeString(StringHelper.format(format, param1, param2, param3));
    }

    public void writeBytes(byte[] b, int start, int len) {
        stream.write(b, start, len);
    }

    /**
     * The trailing space separates this token from whatever is written next.
     */
    public void writeToken(String token) {
        writeString(token);
        writeSpace();
    }

    public void writeSpace() {
        writeString(" ");
    }

    public void writeFloat(float f) {
        writeString(formatFloat(f));
    }

    public void writeNewLine() {
        // Lines end with CR LF.
        writeString("\r\n");
    }

    public void writeStringLine(String s) {
        writeString(s);
        writeNewLine();
    }

    public void writeFormatLine(String format, String value) {
        writeStringLine(StringHelper.format(format, value));
    }

    public void writeFormatLine(String format, String param1, String param2) {
        writeStringLine(StringHelper.format(format, param1, param2));
    }

    public void writeDictionaryStart() {
        writeString("<<");
    }

    public void writeDictionaryEnd() {
        writeString(">>");
    }

    /**
     * An empty value drops the whole entry, name included. No space is written before the name, so
     * the caller must already have written a delimiter or separator.
     */
    public void writeEntry(String name, String value) {
        if (!AttributeMatcher.isNotEmpty(value)) {
            return;
        }

        writeString(name);
        writeSpace();
        writeString(value);
    }

    public void writeEntry(String name, boolean value) {
        writeEntry(name, toBooleanText(value));
    }

    private static String toBooleanText(boolean value) {
        return value ? "true" : "false";
    }

    /**
     * Unlike the string overload, array entries are always written; an empty array gives the name
     * followed by "[]".
     */
    public void writeEntry(String name, boolean[] value) {
        writeString(name);
        writeSpace();
        writeBooleanArray(value);
    }

    public void writeEntry(String name, float[] value) {
        writeString(name);
        writeSpace();
        writeFloatArray(value);
    }

    public void writeEntry(String name, int[] value) {
        writeString(name);
        writeSpace();
        writeIntArray(value);
    }

    public void writeTextEntry(String name, String value) {
        if (!AttributeMatcher.isNotEmpty(value)) {
            return;
        }
        writeString(name);
        // No space is written between name and value, because the string's opening "(" or "<"
        // already ends the name.
        writeUnicodeString(value);
    }

    public void writeStringEntry(String name, String value, boolean escape) {
        if (!AttributeMatcher.isNotEmpty(value)) {
            return;
        }

        writeString(name);
        if (encryptor != null) {
            // ASCII encoding gives exactly one byte per character, which is why the buffer is
            // sized to value.length().
            byte[] bytes = new byte[value.length()];
            CodePageEncoding.getAscii().getBytes(value,0,value.length(),bytes,0);
            // The encrypted bytes are arbitrary, so they are written as a hex string rather than a
            // literal that would need escaping.
            byte[] encrypted = encryptor.encrypt(bytes);
            writeString("<");
            writeString(AttributeMatcher.toHexString(encrypted));
            writeString(">");
        } else {
            writeString("(");
            // When escape is true, parentheses, backslashes and CR are escaped. When it is false
            // the text is written as-is, so the caller must ensure it cannot close the literal
            // early.
            if (escape) {
                writeRawString(value);
            } else {
                writeString(value);
            }
            writeString(")");
        }
    }

    public void writeUnicodeString(String value) {
        if (encryptor != null) {
            // UTF-16BE byte order mark followed by the encoded text
            byte[] bytes = new byte[value.length() * 2 + 2];
            // A UTF-16BE byte order mark precedes the text so it is read as Unicode; the
            // unencrypted branch writes the same mark.
            bytes[0] = (byte) 0xFE;
            bytes[1] = (byte) 0xFF;
            CodePageEncoding.getBigEndianUnicode().getBytes(value,0,value.length(),bytes,2);

            byte[] encrypted = encryptor.encrypt(bytes);
            writeString("<");
            writeString(AttributeMatcher.toHexString(encrypted));
            writeString(">");
        } else {
            writeString("(");
            writeByte((byte) 0xFE);
            writeByte((byte) 0xFF);
            for (int i = 0; i < value.length(); i++) {
                // Each char is written as two escaped bytes. For example, 'A' gives 0x00 0x41, and
                // '(' gives 0x00, a backslash, then 0x28.
                writeShort(value.charAt(i));
            }
            writeString(")");
        }
    }

    public void writeEntry(String name, RectangleF rc) {
        writeString(name);
        writeSpace();
        writeString("[");
        // Coordinates are written as X1 Y1 X2 Y2, separated by single spaces.
        writeFloat(rc.getX1());
        writeSpace();
        writeFloat(rc.getY1());
        writeSpace();
        writeFloat(rc.getX2());
        writeSpace();
        writeFloat(rc.getY2());
        writeString("]");
    }

    public void writeDateEntry(String name, DateTime value) {
        // MIN_VALUE means "no date", and no entry is written for it.
        if (DateTime.areEqual(value, DateTime.MIN_VALUE)) {
            return;
        }

        String str = NumberParser.formatInt(value.toDateStamp());
        // The stamp is prefixed with "D:" and goes through writeStringEntry, so it is encrypted
        // like any other string when an encryptor is set.
        writeStringEntry(name, StringHelper.format("D:{0}", str), true);
    }


    public void writeEntry(String name, int value) {
        writeEntry(name, NumberParser.formatInt(value));
    }

    public void writeEntry(String name, float value) {
        writeEntry(name, formatFloat(value));
    }

    public void writeMatrixEntry(String name, Matrix2 matrix2) {
        writeString(name);
        writeSpace();
        writeString("[");
        writeMatrix(matrix2);
        writeString("]");
    }

    public void writeRawString(String str) {
        for (int i = 0; i < str.length(); i++) {
            writeEscapedByte((byte) str.charAt(i));
        }
    }

    public void writeShort(int i) {
        // The high byte comes first (big-endian), and both bytes pass through escaping.
        writeEscapedByte((byte) (i >> 8));
        writeEscapedByte((byte) i);
    }

    public void writeEscapedByte(byte b) {
        switch (b) {
            case '(':
            case ')':
            case '\\':
                writeByte((byte) '\\');
                writeByte(b);
                break;
            // CR is written as the octal escape \015, because a bare end-of-line inside a literal
            // string is read as a line feed.
            case '\r':
                writeString("\\015");
                break;
            default:
                writeByte(b);
                break;
        }
    }

    public void writeBooleanArray(boolean[] arr) {
        writeString("[");
        for (int i = 0; i < arr.length; i++) {
            writeString(toBooleanText(arr[i]));
            // Separators go only between elements, so there is no trailing space and an empty
            // array gives "[]".
            if (i < arr.length - 1) {
                writeSpace();
            }
        }
        writeString("]");
    }

    public void writeFloatArray(float[] arr) {
        writeString("[");
        for (int i = 0; i < arr.length; i++) {
            writeFloat(arr[i]);
            if (i < arr.length - 1) {
                writeSpace();
            }
        }
        writeString("]");
    }

    public void writeIntArray(int[] arr) {
        writeString("[");
        for (int i = 0; i < arr.length; i++) {
            writeString(NumberParser.formatInt(arr[i]));
            if (i < arr.length - 1) {
                writeSpace();
            }
        }
        writeString("]");
    }

    public void writeMatrix(Matrix2 matrix) {
        // The six values are written in the order M11 M12 M21 M22 Dx Dy, the usual a b c d e f
        // order of a PDF matrix.
        writeFloat(matrix.getM11());
        writeSpace();
        writeFloat(matrix.getM12());
        writeSpace();
        writeFloat(matrix.getM21());
        writeSpace();
        writeFloat(matrix.getM22());
        writeSpace();
        writeFloat(matrix.getDx());
        writeSpace();
        writeFloat(matrix.getDy());
    }

    public void setEncryptor(EncryptionDictionary encryptionDictionary) {
       this.encryptor = encryptionDictionary;
    }

    /**
     * Each 0–255 channel is divided by 255 to give the 0–1 range, so 255 becomes 1, 0 becomes 0,
     * and 128 becomes about 0.502 before formatting.
     */
    public static String toColorString(DrColor color) {
        return StringHelper.format("{0} {1} {2}",
                formatFloat(color.getR() / 255f),
                formatFloat(color.getG() / 255f),
                formatFloat(color.getB() / 255f));
    }

    public static String formatFloat(float value) {
        return NumberParser.formatFloat(value);
    }

    public static int scaleToInt(float sw, float sh) {
        // The larger absolute value is divided by 32767, truncated, and incremented. For sw=40000
        // and sh=-10000, 40000/32767≈1.22 gives 1, and the result is 2. Any magnitude below 32767
        // gives 1, and 32767 itself gives 2. Dividing both values by the result always brings them
        // below 32767.
        return (int) (MathHelper.max(MathHelper.abs(sw), MathHelper.abs(sh)) / MAX_SHORT) + 1;
    }
}
