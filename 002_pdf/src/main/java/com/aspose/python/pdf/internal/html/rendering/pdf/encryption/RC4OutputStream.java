package com.aspose.python.pdf.internal.html.rendering.pdf.encryption;

import com.aspose.python.pdf.internal.crypto.StreamCipher;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.streams.StreamWrapper;

/**
 * Encrypts the data using RC4.
 */
public class RC4OutputStream extends StreamWrapper {
    private final StreamCipher cipher;

    /**
     * Initializes a new instance of the RC4OutputStream class.
     *
     * @param baseStream Basic output stream.
     * @param key        The encryption key.
     */
    public RC4OutputStream(Stream baseStream, final byte[] key) {
        this(baseStream, key, 0, key.length);
    }

    /**
     * Initializes a new instance of the RC4OutputStream class.
     *
     * @param baseStream Basic output stream.
     * @param key        The encryption key.
     * @param offset     index of the first byte in key.
     * @param count      number of bytes in the key.
     */
    public RC4OutputStream(Stream baseStream, final byte[] key, int offset, int count) {
        super(baseStream);
        cipher = new StreamCipher();
        cipher.setKeyRange(key, offset, count);
    }

    /**
     * Encrypts data.
     *
     * @param buffer The data required for encryption.
     * @param offset index of the first byte to start encryption.
     * @param count  number of bytes to encrypt.
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        int size = 4192;
        byte[] baseBytes = new byte[MathHelper.min(count, size)];
        while (count > 0) {
            int sliceLength = MathHelper.min(count, baseBytes.length);
            cipher.transformBlock(buffer, offset, sliceLength, baseBytes, 0);
            baseStream.write(baseBytes, 0, sliceLength);
            count -= sliceLength;
            offset += sliceLength;
        }
    }

    private final byte[] singleByte = new byte[1];

    /**
     * Encrypts the byte.
     *
     * @param value The encrypted byte.
     */
    @Override
    public void writeByte(byte value) {
        singleByte[0] = value;
        write(singleByte, 0, 1);
    }
}
