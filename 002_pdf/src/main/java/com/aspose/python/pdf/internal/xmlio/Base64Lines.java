package com.aspose.python.pdf.internal.xmlio;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;

/**
 * Splits the Base64 encoding of some data into lines of at most 76
 * characters.
 */
public class Base64Lines {
    private final String encoded;
    private int position;

    /**
     * Encode the given data.
     *
     * @param data the bytes to encode
     * @param start the start index of the data to encode
     * @param length the length of the data to encode
     */
    public Base64Lines(final byte[] data, final int start, final int length) {
        // The whole input is encoded up front, and position is an index into this string.
        this.encoded = ValueConverter.toBase64String(data, start, length);
    }

    /**
     * Get the next line of encoded data.
     *
     * @return the next line
     */
    public String nextLine() {
        // Only the last line can be shorter: 100 bytes encode to 136 characters, read as lines of
        // 76 and 60.
        final int length = MathHelper.min(lineLength, this.encoded.length() - this.position);
        final String line = StringHelper.substring(this.encoded, this.position, length);
        this.position += length;
        return line;
    }

    /**
     * Check whether or not we're at the end of the data yet.
     *
     * @return true if there is no more line data to come
     */
    public boolean isAtEnd() {
        return this.position >= this.encoded.length();
    }

    /**
     * Get the lines as a string.
     *
     * @param data the bytes to encode
     * @param newLine the string to put between lines
     * @return the base-64 encoding with the lines joined by newLine
     */
    public static String encodeLines(final byte[] data, final String newLine) {
        final Base64Lines lines = new Base64Lines(data, 0, data.length);
        final TextBuilder2 sb = new TextBuilder2();
        // Separators go only between lines. Empty data yields one empty line and so an empty
        // result.
        for (;;) {
            sb.append(lines.nextLine());
            if (lines.isAtEnd()) break;
            sb.append(newLine);
        }
        return sb.toString();
    }

    private static final int lineLength = 76;
}
