package com.aspose.python.pdf.internal.imaging.internal.sampling;

/**
 Defines the upsampling methods.
 */
public interface Upsampler {
    /**
     Upsamples the specified samples.
     @param data The data.
     */
    void upsample(byte[][][] data);
}
