package com.aspose.python.pdf.internal.imaging.internal.fft;

/**
 * Creates the Fourier transform of a complex buffer.
 */
public final class FourierTransforms {

    private FourierTransforms() {
    }

    public static FourierTransform create(ComplexBuffer buffer) {
        return new FourierTransform(buffer);
    }
}
