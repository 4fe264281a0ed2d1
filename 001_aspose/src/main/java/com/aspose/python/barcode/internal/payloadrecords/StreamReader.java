/*
 * Decodes a byte stream one block at a time. fill reads up to 1024 bytes and runs the decoder over
 * them into chars, and read and peek serve from that buffer, with charPos as the next char and
 * charLen as the decoded count.
 */
package com.aspose.python.barcode.internal.payloadrecords;

import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.System.Text.Decoder;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

/**
 * A TextReader that decodes the bytes of a ByteStream (the .NET StreamReader).
 */
public class StreamReader extends TextReader {
    private final ByteStream stream;
    private final Decoder decoder;
    private final byte[] bytes = new byte[1024];
    private final char[] chars;
    private int charPos;
    private int charLen;

    public StreamReader(ByteStream stream, Encoding encoding) {
        this.stream = stream;
        this.decoder = encoding.getDecoder();
        // Sized from the encoding's maximum char count for one full block, so that a decoded block
        // fits in the buffer.
        this.chars = new char[encoding.getMaxCharCount(bytes.length)];
    }

    private boolean fill() {
        // Loops while no characters are available, so a block that decodes to nothing is followed
        // by another read.
        while (charPos >= charLen) {
            int n = stream.read(bytes, 0, bytes.length);
            if (n <= 0) {
                return false;
            }
            charPos = 0;
            charLen = decoder.getChars(bytes, 0, n, chars, 0);
        }
        return true;
    }

    @Override
    public int read() {
        return fill() ? chars[charPos++] : -1;
    }

    @Override
    public int peek() {
        return fill() ? chars[charPos] : -1;
    }

    @Override
    public void close() {
        stream.close();
    }
}
