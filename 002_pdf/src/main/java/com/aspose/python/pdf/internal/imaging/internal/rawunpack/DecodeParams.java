package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

/**
 * Decoding state of one raw load: the chosen unpacker and the bit buffer that ByteReadUtil.getBits
 * fills across calls.
 */
public class DecodeParams {
    private UnpackStrategy unpacker;
    long bitBuffer;
    int bitCount;

    public UnpackStrategy getUnpacker() {
        return unpacker;
    }

    public void setUnpacker(UnpackStrategy unpacker) {
        this.unpacker = unpacker;
    }
}
