package com.aspose.python.pdf.internal.imaging.internal.sampling;

/**
 * Used when a component already has the maximum factors, so data is left as is.
 */
public class NoOpUpsampler implements Upsampler {
    /**
     Upsamples the specified data.
     @param data The data.
     */
    @Override
    public void upsample(byte[][][] data) {
    }
}
