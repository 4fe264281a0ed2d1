package com.aspose.python.pdf.internal.imaging.internal.predictor2;

/**
 * A prefix code of the lossless WebP coding of distances and lengths: the code and the number of
 * extra bits that follow it.
 */
final class PrefixCodeEntry {
    final byte code;
    final byte bits;

    PrefixCodeEntry(byte code, byte bits) {
        this.code = code;
        this.bits = bits;
    }
}
