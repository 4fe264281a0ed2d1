package com.aspose.python.pdf.internal.imaging.internal.dicom3;

/**
 * How the pixel data of a written DICOM image is laid out: samples per pixel, bits allocated and
 * stored per sample, and the photometric interpretation. Samples are unsigned, the high bit is
 * the last stored bit and colour samples are interleaved pixel by pixel.
 */
public final class PixelLayout {
    private final int samplesPerPixel;
    private final int bitsAllocated;
    private final String photometricInterpretation;

    public PixelLayout(int samplesPerPixel, int bitsAllocated, String photometricInterpretation) {
        this.samplesPerPixel = samplesPerPixel;
        this.bitsAllocated = bitsAllocated;
        this.photometricInterpretation = photometricInterpretation;
    }

    public int getSamplesPerPixel() {
        return samplesPerPixel;
    }

    public int getBitsAllocated() {
        return bitsAllocated;
    }

    public String getPhotometricInterpretation() {
        return photometricInterpretation;
    }
}
