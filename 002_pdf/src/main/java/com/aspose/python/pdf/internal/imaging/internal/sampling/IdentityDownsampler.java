/*
 * Downsampler that returns the input array itself, unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.sampling;

class IdentityDownsampler implements Downsampler {
    @Override
    public short[][] downsample(short[][] data) {
        return data;
    }
}
