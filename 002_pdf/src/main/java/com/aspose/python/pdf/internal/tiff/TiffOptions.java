package com.aspose.python.pdf.internal.tiff;

/**
 * How TiffWriter encodes the pages: compression code (2 LZW, 3 CCITT3, 4 CCITT4, 5 RLE, 6 none),
 * pixel format code (0 default/24 bpp RGB, 1 24 bpp, 196865 1 bpp, 197634 4 bpp, 198659 8 bpp
 * indexed), margins, indexed conversion type (0 simple threshold, 1 pixelated/dithered), and shape
 * (0 none, 1 landscape, 2 portrait).
 */
public final class TiffOptions {
    private final int compression;
    private final int depth;
    private final MarginOptions margins;
    private final int indexedConversionType;
    private final boolean skipBlankPages;
    private final int shape;
    private float brightness = 0.33f;
    private boolean useAlternativeImageEngine;

    public TiffOptions(int compression, int depth, MarginOptions margins, int indexedConversionType,
            boolean skipBlankPages, int shape) {
        this.compression = compression;
        this.depth = depth;
        this.margins = margins;
        this.indexedConversionType = indexedConversionType;
        this.skipBlankPages = skipBlankPages;
        this.shape = shape;
    }

    public int getCompression() {
        return compression;
    }

    public int getDepth() {
        return depth;
    }

    public MarginOptions getMargins() {
        return margins;
    }

    public int getIndexedConversionType() {
        return indexedConversionType;
    }

    public boolean getSkipBlankPages() {
        return skipBlankPages;
    }

    public int getShape() {
        return shape;
    }

    /** The threshold (0..1 of full luminance) under which a pixel turns black in 1 bpp output. */
    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float value) {
        brightness = value;
    }

    public boolean getUseAlternativeImageEngine() {
        return useAlternativeImageEngine;
    }

    public void setUseAlternativeImageEngine(boolean value) {
        useAlternativeImageEngine = value;
    }
}
