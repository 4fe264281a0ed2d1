/*
 * Returns the source array itself, uncopied, and ignores both dimensions.
 */
package com.aspose.python.barcode.internal.jpeg6;

public class PassThroughResampler implements Resampler {
    @Override
    public final byte[] resample(byte[] source, int sourceWidth, int sourceHeight) {
        return source;
    }

}
