package com.aspose.python.pdf.internal.blocks;

/**
 * The BLENDFUNCTION of an AlphaBlend record, read as one little-endian 32-bit value: blend
 * operation in the low byte, then the flags, the source constant alpha and the alpha format in
 * the high byte. The mode is the alpha format (0 constant alpha only, 1 per-pixel alpha).
 */
public final class ArrayBlock {
    private final int blendFunction;

    public ArrayBlock(int blendFunction) {
        this.blendFunction = blendFunction;
    }

    public int getMode() {
        return (blendFunction >>> 24) & 0xff;
    }

    public int getAlpha() {
        return (blendFunction >>> 16) & 0xff;
    }
}
