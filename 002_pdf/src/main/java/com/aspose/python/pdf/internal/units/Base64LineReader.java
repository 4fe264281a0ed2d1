/*
 * Turns a byte range into text and hands it out in consecutive chunks of at most 76 characters.
 * nextChunk returns the next slice and advances the shared position, and isExhausted reports when
 * that position has reached the end. joinLines drives this pair to put a separator between chunks,
 * and XmlWriter.writeBase64 loops on the pair directly.
 */
package com.aspose.python.pdf.internal.units;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;

/**
 * Helper reader that splits base64 string into multiple lines.
 */
public class Base64LineReader {

    private static final int LINE_LENGTH = 76;
    private final String text;
    private int position;

    public Base64LineReader(byte[] bytes, int offset, int count) {
        text = ValueConverter.bytesToString(bytes, offset, count);
    }

    public static String joinLines(byte[] data, String newLine) {
        Base64LineReader reader = new Base64LineReader(data, 0, data.length);
        TextBuilder2 result = new TextBuilder2();
        while (true) {
            result.append(reader.nextChunk());
            // Checked after appending, so no separator follows the last chunk, and empty data
            // yields an empty string.
            if (reader.isExhausted()) {
                return result.toString();
            }
            result.append(newLine);
        }
    }

    public String nextChunk() {
        // Clamps the slice to what remains, so 200 characters come out as 76, 76 and 48.
        int length = MathHelper.min(LINE_LENGTH, text.length() - position);
        String value = StringHelper.substring(text, position, length);
        position += length;
        return value;
    }

    public boolean isExhausted() {
        return position >= text.length();
    }
}
