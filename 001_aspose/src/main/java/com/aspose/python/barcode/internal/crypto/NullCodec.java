/*
 * A codec that transforms nothing: it always reports ready and complete with zero count and size,
 * writes no output bytes and returns null from transformBytes. Activation sets an internal flag
 * and then passes the instance to MemoryUtils.collectMemory.
 */
package com.aspose.python.barcode.internal.crypto;

import com.aspose.python.barcode.internal.codecs.Codec;

import com.aspose.python.barcode.internal.arrays.MemoryUtils;

public final class NullCodec implements Codec {
    private boolean active = false;
    NullCodec() {
    }
    
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    
    @Override
    public int getCount() {
        return 0;
    }

    
    @Override
    public int getSize() {
        return 0;
    }


    @Override
    public int transformBlock(byte[] input, int offset, int length, byte[] output, int outputOffset) {
        // Leaves output untouched and reports zero bytes written.
        return 0;
    }

    @Override
    public byte[] transformBytes(byte[] input, int offset, int length) {
        // Gives null rather than an empty array, so callers must check for null.
        return null;
    }

    public void reset() {
    }

    @Override
    public void activate() {
        setActive(true);
        MemoryUtils.collectMemory(this);
    }

    public void deactivate() {
        setActive(false);
    }

    private void setActive(boolean value) {
        if (!active) {
            active = true;
        }
    }

}
