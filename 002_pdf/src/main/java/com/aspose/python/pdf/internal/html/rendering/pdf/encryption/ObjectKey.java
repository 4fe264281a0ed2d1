package com.aspose.python.pdf.internal.html.rendering.pdf.encryption;

import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * Describes an RC4 encryption key that is used to encrypt a PDF object.
 */
public class ObjectKey {
    private final byte[] key;
    private final int keyLength;

    /**
     * Initializes with a file key.
     *
     * @param key       The file key.
     * @param keyLength The key length.
     */
    public ObjectKey(byte[] key, int keyLength) {
        this.key = key;
        this.keyLength = keyLength;
    }

    /**
     * Encrypts the data with the key.
     *
     * @param data The data to be encrypted.
     * @return The encrypted data.
     */
    public byte[] encrypt(byte[] data) {
        MemoryStream stream = new MemoryStream();
        try {
            createStream(stream).write(data, 0, data.length);
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Encrypts the outputted data.
     *
     * @param baseStream Basic output stream.
     * @return The encrypting stream.
     */
    public RC4OutputStream createStream(Stream baseStream) {
        return new RC4OutputStream(baseStream, key, 0, keyLength);
    }
}
