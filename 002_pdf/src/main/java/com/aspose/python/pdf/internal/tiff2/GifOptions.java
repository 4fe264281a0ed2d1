package com.aspose.python.pdf.internal.tiff2;

import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;

/**
 * Options of a GIF file to create or save: the logical screen fields (colour resolution,
 * background colour index, pixel aspect ratio, whether the palette is sorted), interlacing, the
 * loop count of an animation (0 loops forever), whether the trailer is written, whether the palette
 * is optimized for the image and the allowed colour difference of lossy compression (maxDiff, 0 to
 * 1000; 0 is lossless). The palette is the one of ImageOptionsBase; without one the default 8-bit
 * palette is used.
 */
public class GifOptions extends ImageOptionsBase {
    private byte colorResolution = 7;
    private byte backgroundColorIndex;
    private byte pixelAspectRatio;
    private boolean sorted;
    private boolean interlaced;
    private boolean writeTrailer = true;
    private int loopCount;
    private boolean paletteOptimized;
    private int maxDiff;

    public GifOptions() {
    }

    public GifOptions(GifOptions options) {
        super(options);
        this.colorResolution = options.colorResolution;
        this.backgroundColorIndex = options.backgroundColorIndex;
        this.pixelAspectRatio = options.pixelAspectRatio;
        this.sorted = options.sorted;
        this.interlaced = options.interlaced;
        this.writeTrailer = options.writeTrailer;
        this.loopCount = options.loopCount;
        this.paletteOptimized = options.paletteOptimized;
        this.maxDiff = options.maxDiff;
    }

    /**
     * The bits per primary colour minus one (7 for 8-bit colour).
     */
    public byte getColorResolution() {
        return colorResolution;
    }

    public void setColorResolution(byte value) {
        colorResolution = value;
    }

    public byte getBackgroundColorIndex() {
        return backgroundColorIndex;
    }

    public void setBackgroundColorIndex(byte value) {
        backgroundColorIndex = value;
    }

    public byte getPixelAspectRatio() {
        return pixelAspectRatio;
    }

    public void setPixelAspectRatio(byte value) {
        pixelAspectRatio = value;
    }

    public boolean isSorted() {
        return sorted;
    }

    public void setSorted(boolean value) {
        sorted = value;
    }

    public boolean isInterlaced() {
        return interlaced;
    }

    public void setInterlaced(boolean value) {
        interlaced = value;
    }

    public boolean isWriteTrailer() {
        return writeTrailer;
    }

    public void setWriteTrailer(boolean value) {
        writeTrailer = value;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public void setLoopCount(int value) {
        loopCount = value;
    }

    public boolean isPaletteOptimized() {
        return paletteOptimized;
    }

    public void setPaletteOptimized(boolean value) {
        paletteOptimized = value;
    }

    public int getMaxDiff() {
        return maxDiff;
    }

    public void setMaxDiff(int value) {
        maxDiff = value;
    }

    @Override
    protected Object memberwiseClone() {
        return new GifOptions(this);
    }
}
