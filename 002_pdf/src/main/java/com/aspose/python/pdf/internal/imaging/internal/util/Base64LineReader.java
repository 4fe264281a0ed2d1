/*
 * Encodes a byte range to Base64 once, when constructed, then hands it out in slices of up to 76
 * characters. joinLines runs this reader to the end and puts the separator between slices.
 */
package com.aspose.python.pdf.internal.imaging.internal.util;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;

public class Base64LineReader {
    private final String encoded;
    /**
     * Index of the next unread character in encoded; it starts at 0 and only grows.
     */
    private int position;
    private static final int LINE_LENGTH = 76;

    public Base64LineReader(byte[] data, int offset, int length) {
        encoded = ValueConverter.ToBase64String(data, offset, length);
    }

    public String nextLine() {
        // The last slice is shortened to the characters that remain, and at the end the slice is
        // empty.
        int lineLength = MathUtils.min(LINE_LENGTH, encoded.length() - position);
        String result = StringHelper.substring(encoded, position, lineLength);
        position += lineLength;
        return result;
    }

    public boolean isAtEnd() {
        return position >= encoded.length();
    }

    public static String joinLines(byte[] data, String separator) {
        Base64LineReader base64LineReader = new Base64LineReader(data, 0, data.length);
        TextBuilder2 stringBuilder = new TextBuilder2();
        // The separator is appended only when more text follows. For example, 100 bytes encode to
        // 136 characters, which become a 76-character line, one separator and a 60-character line,
        // and empty data yields "".
        while (true) {
            stringBuilder.append(base64LineReader.nextLine());
            if (base64LineReader.isAtEnd()) {
                break;
            }
            stringBuilder.append(separator);
        }
        return stringBuilder.toString();
    }
}
