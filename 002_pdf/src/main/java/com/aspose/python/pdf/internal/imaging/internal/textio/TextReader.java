package com.aspose.python.pdf.internal.imaging.internal.textio;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.io.ByteArrayOutputStream;

/**
 * Reads text fields of binary chunks: a number of bytes decoded with an encoding, or a
 * NUL-terminated Latin-1 token.
 */
public class TextReader {
    private final CodePageEncoding encoding;

    public TextReader(CodePageEncoding encoding) {
        this.encoding = encoding;
    }

    /**
     * The next count bytes (fewer if the stream ends first) decoded as text.
     */
    public String readChars(ByteStream stream, int count) {
        byte[] bytes = new byte[Math.max(0, count)];
        int total = 0;
        while (total < bytes.length) {
            int n = stream.read(bytes, total, bytes.length - total);
            if (n <= 0) {
                break;
            }
            total += n;
        }
        return encoding.getString(bytes, 0, total);
    }

    /**
     * The bytes up to the next NUL (which is consumed) or the stream end, as Latin-1 text.
     */
    public static String readToken(ByteStream stream) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int b;
        while ((b = stream.readByte()) > 0) {
            bytes.write(b);
        }
        return new String(bytes.toByteArray(), java.nio.charset.StandardCharsets.ISO_8859_1);
    }
}
