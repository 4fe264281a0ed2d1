package com.aspose.python.pdf.internal.imaging.internal.upsampling;

/**
 * Brings the samples of a subsampled component up to the full resolution of the frame.
 */
public interface Upsampler {
    /**
     * Upsamples a component buffer whose rows all have the given width (the stride) and whose
     * subsampled samples fill the top left of it.
     *
     * @param pixels The component samples.
     * @param width The row width of the buffer.
     * @param height The row count of the buffer.
     * @return The upsampled samples, rows of the same width.
     */
    byte[] upsample(byte[] pixels, int width, int height);
}
