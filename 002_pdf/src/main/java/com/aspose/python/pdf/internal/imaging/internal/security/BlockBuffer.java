/*
 * Feeds bytes to a BlockCipher one whole block at a time and holds the partial tail in buffer
 * until more input arrives or finish passes it to doFinal. processBlock writes its output into
 * buffer and nothing returns it, so only finish returns bytes; reset clears the tail for reuse.
 */
package com.aspose.python.pdf.internal.imaging.internal.security;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteArrays;
import com.aspose.python.pdf.internal.imaging.internal.crypto.BlockCipher;

public class BlockBuffer {
    private BlockCipher cipher;
    private byte[] buffer;
    private int blockSize;
    private int bufferedLength;

    public BlockBuffer(BlockCipher cipher) {
        this(cipher, cipher.getBlockSize());
    }

    public BlockBuffer(BlockCipher cipher, int blockSize) {
        this.cipher = cipher;
        this.blockSize = blockSize;
        this.buffer = new byte[blockSize];
    }

    public void reset() {
        ByteArrays.clear(this.buffer, 0, this.blockSize);
        this.bufferedLength = 0;
    }

    public void update(byte[] value) {
        updateRange(value, 0, value.length);
    }

    public void updateRange(byte[] value, int offset, int length) {
        int total = 0;
        // Tops up the pending block first, e.g. with blockSize 16, 10 bytes buffered and 40 new
        // bytes, 6 are copied and the block fills.
        int cached = Math.min(this.blockSize - this.bufferedLength, length);
        System.arraycopy(value, offset, this.buffer, this.bufferedLength, cached);
        this.bufferedLength += cached;
        total += cached;

        // Once the block is full it is processed, whole blocks then go straight from value (2 of
        // 16 in the example), and the rest (2 bytes) is kept. As a result, bufferedLength always
        // ends below blockSize.
        if (this.bufferedLength == this.blockSize) {
            this.cipher.processBlock(this.buffer, 0, this.blockSize, this.buffer, 0);
            int rounds = (length - total) / this.blockSize;
            for (int i = 0; i < rounds; i++) {
                this.cipher.processBlock(value, total + offset, this.blockSize, this.buffer, 0);
                total += this.blockSize;
            }

            this.bufferedLength = length - total;
            if (this.bufferedLength > 0) {
                System.arraycopy(value, total + offset, this.buffer, 0, this.bufferedLength);
            }
        }
    }

    public byte[] finish() {
        return this.cipher.doFinal(this.buffer, 0, this.bufferedLength);
    }
}
