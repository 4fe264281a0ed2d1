/*
 * Converts a byte sample buffer with the given source dimensions into an output buffer.
 */
package com.aspose.python.barcode.internal.jpeg6;

public interface Resampler {
    byte[] resample(byte[] source, int sourceWidth, int sourceHeight);

}
