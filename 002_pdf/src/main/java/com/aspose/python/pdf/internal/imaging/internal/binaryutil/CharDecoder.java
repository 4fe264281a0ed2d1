package com.aspose.python.pdf.internal.imaging.internal.binaryutil;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

/**
 * Decodes byte arrays to strings using either a charset or a byte-to-char lookup table.
 */
public class CharDecoder {
    Charset charset = null;
    char[] charTable = null;
    int state = 1;

    /**
     * Initializes a new instance of the {@link CharDecoder} class.
     * 
     * @param charset
     *            the charset to decode with.
     * @throws FormatException2
     */
    public CharDecoder(Charset charset) throws FormatException2 {
        this.charset = charset;
    }

    /**
     * Initializes a new instance of the {@link CharDecoder} class.
     * 
     * @param charTable
     *            the table mapping each byte value to a char.
     * @throws FormatException2
     */
    public CharDecoder(char[] charTable) throws FormatException2 {
        this.charTable = charTable;
    }

    /**
     * Decode bytes to string
     * 
     * @param buf
     *            bytes to decode
     * @return string
     */
    public String decode(byte[] buf) {
        // When a charset is set it wins and the table is never consulted; each constructor fills
        // only one of the two.
        if (this.charset != null) {
            CharBuffer buffer = this.charset.decode(ByteBuffer.wrap(buf, 0, buf.length));
            return buffer.toString();
        }
        char[] charArray = new char[buf.length];
        for (int i = 0; i < buf.length; i++) {
            // Masking turns the signed byte into an index 0..255, so the table needs 256 entries;
            // byte -1 reads entry 255. An empty array yields an empty string.
            charArray[i] = this.charTable[0xff & buf[i]];
        }
        return new String(charArray);
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
