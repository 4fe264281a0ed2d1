/*
 * Adapts an AesEngine to the Codec and CloseableIterator interfaces. Every transform call and
 * capability query is forwarded to the engine built in the constructor, and that engine fixes the
 * direction, key and IV for the transform's lifetime. Callers feed data through transformBlock and
 * finish with transformFinalBlock, exactly as the engine expects.
 */
package com.aspose.python.barcode.internal.crypto;

import com.aspose.python.barcode.internal.codecs.Codec;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;

public final class AesTransform implements CloseableIterator, Codec {

    private AesEngine cipher;
    private int blockSize;


    AesTransform(AesBase aes, boolean encryption, byte[] key, byte[] iv) {
        cipher = new AesEngine(aes, encryption, key, iv);
        // The block size is read once here, so later changes to the AesBase do not reach this
        // transform.
        blockSize = aes.getBlockSize();
    }

    public int getBlockSize() {
        return blockSize;
    }

    @Override
    public boolean canReuseTransform() {
        return cipher.canReuseTransform();
    }

    @Override
    public boolean canTransformMultipleBlocks() {
        return cipher.canTransformMultipleBlocks();
    }

    @Override
    public int getInputBlockSize() {
        return cipher.getInputBlockSize();
    }

    @Override
    public int getOutputBlockSize() {
        return cipher.getOutputBlockSize();
    }

    public void reset() {
        cipher.reset();
    }

    public void release() {

    }

    @Override
    public void clear() {
        // clear and reset behave the same way, since both only reset the engine.
        cipher.reset();
    }

    @Override
    public int transformBlock(byte[] inputBuffer, int inputOffset, int inputCount, byte[] outputBuffer, int outputOffset) {
        return cipher.transformBlock(inputBuffer, inputOffset, inputCount, outputBuffer, outputOffset);
    }

    @Override
    public byte[] transformFinalBlock(byte[] inputBuffer, int inputOffset, int inputCount) {
        return cipher.transformFinalBlock(inputBuffer, inputOffset, inputCount);
    }
}
