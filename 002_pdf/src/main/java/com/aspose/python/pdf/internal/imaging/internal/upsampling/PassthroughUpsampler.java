/*
 * Leaves the samples unchanged and returns the very array it was given.
 */
package com.aspose.python.pdf.internal.imaging.internal.upsampling;


public class PassthroughUpsampler implements Upsampler {
    @Override
    public byte[] upsample(byte[] pixels, int inputWidth, int outputWidth) {
        return pixels;
    }
}
