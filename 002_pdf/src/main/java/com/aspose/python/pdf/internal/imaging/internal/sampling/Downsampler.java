package com.aspose.python.pdf.internal.imaging.internal.sampling;

/**
 Defines the downsampling methods.
 */
public interface Downsampler {
    /**
     Downsamples the specified data.
     @param data The data.
     @return The downsampled data.
     */
    short[][] downsample(short[][] data);
}
