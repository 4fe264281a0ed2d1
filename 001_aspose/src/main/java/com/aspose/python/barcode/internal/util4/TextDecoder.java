/*
 * Turns bytes into a String either through a Charset or through a per-byte character table, and
 * uses the charset whenever one was given. The encoding mode is only stored and returned, and
 * decode never reads it.
 */
package com.aspose.python.barcode.internal.util4;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class TextDecoder {
    Charset charset = null;
    char[] charTable = null;
    int encodingMode = 1;

    public TextDecoder(Charset charset) throws BarcodeRuntimeException {
        this.charset = charset;
    }

    public TextDecoder(char[] charTable) throws BarcodeRuntimeException {
        this.charTable = charTable;
    }

    public String decode(byte[] bytes) {
        if (this.charset != null) {
            // Charset.decode replaces malformed or unmappable input with the charset's replacement
            // string instead of throwing.
            return this.charset.decode(ByteBuffer.wrap(bytes, 0, bytes.length)).toString();
        } else {
            // Without a charset, each byte indexes the 256-entry character table
            char[] chars = new char[bytes.length];

            for(int index = 0; index < bytes.length; ++index) {
                // Masking with 255 maps a signed byte into 0 to 255, so byte -1 reads table entry
                // 255. The table therefore needs an entry at every index the bytes produce.
                chars[index] = this.charTable[255 & bytes[index]];
            }

            return new String(chars);
        }
    }

    public int getEncodingMode() {
        return this.encodingMode;
    }

    public void setEncodingMode(int encodingMode) {
        this.encodingMode = encodingMode;
    }
}
