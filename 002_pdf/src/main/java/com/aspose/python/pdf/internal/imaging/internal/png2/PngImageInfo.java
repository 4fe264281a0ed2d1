/*
 * Mutable record of a PNG image's header fields and extra settings, filled either field by field
 * or from PngOptions, and read and written by PngImage and its encoder. Besides plain accessors it
 * derives the channel count from the color type, and bytes per row or per pixel from bit depth and
 * channel count.
 */
package com.aspose.python.pdf.internal.imaging.internal.png2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.pixels.Palette;
import com.aspose.python.pdf.internal.imaging.internal.pngoptions.PngOptions;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

/**
 * Stores information of a PNG image.
 */
public class PngImageInfo {
    /**
     * Packed color that PngImage's encoder turns into the alpha-dependent chunk.
     */
    private int sampleOffset = 0;
    /**
     * Kept as a signed byte; readers mask it with 0xff so depths above 127 would not become
     * negative.
     */
    private byte bitDepth;
    private int colorType;
    private boolean hasAlpha;
    private long height;
    private double xResolution;
    private byte interlaceMethod;
    private Palette palette;
    /**
     * Defaults to 0; PngImage's encoder also unpacks this field as a 0xRRGGBB color.
     */
    private int filterMode = 0;
    private double yResolution;
    private long width;
    /**
     * Gates every use of xResolution and yResolution, which stay 0 while unset.
     */
    private boolean hasResolution;
    private boolean hasTransparency;
    private int compression;
    private int pixelPacking;

    public PngImageInfo() {
    }

    /**
     * Copies the resolution only when the options hold a non-null point, and maps progressive to
     * interlace method 1 and everything else to 0. Size, flags, filterMode and sampleOffset keep
     * their defaults.
     */
    public PngImageInfo(PngOptions source) {
        setColorType(source.getColorType());
        pixelPacking = source.getPixelPacking();
        setHasResolution(source.getResolution() != null);
        if (source.getResolution() != null) {
            yResolution = source.getResolution().getY();
            xResolution = source.getResolution().getX();
        }
        interlaceMethod = TypeChecks.toByte(source.isProgressive() ? 1 : 0, 9);
        palette = source.getPalette();
        compression = source.getCompression();
        setBitDepth(source.getBitDepth());
    }

    public int getSampleOffset() {
        return sampleOffset;
    }

    public void setSampleOffset(int value) {
        sampleOffset = value;
    }

    /**
     * Returns the bit depth.
     *
     * @return the bit depth
     */
    public byte getBitDepth() {
        return bitDepth;
    }

    public void setBitDepth(byte value) {
        bitDepth = value;
    }

    /**
     * Returns color type.
     *
     * @return color type
     */
    public int getColorType() {
        return colorType;
    }

    public void setColorType(int value) {
        colorType = value;
    }

    /**
     * IndexedColor counts one channel because each sample is a palette index; an unknown color
     * type throws here, which also makes both size methods below throw.
     */
    public int getChannelCount() {
        switch (getColorType()) {
            case PngColorType.Grayscale:
                return 1;
            case PngColorType.Truecolor:
                return 3;
            case PngColorType.IndexedColor:
                return 1;
            case PngColorType.GrayscaleWithAlpha:
                return 2;
            case PngColorType.TruecolorWithAlpha:
                return 4;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    public boolean hasAlpha() {
        return hasAlpha;
    }

    public void setHasAlpha(boolean value) {
        hasAlpha = value;
    }

    /**
     * Png image height.
     *
     * @return Png image height
     */
    public long getHeight() {
        return height;
    }

    public void setHeight(long value) {
        height = value;
    }

    public double getXResolution() {
        return xResolution;
    }

    public void setXResolution(double value) {
        xResolution = value;
    }

    public byte getInterlaceMethod() {
        return interlaceMethod;
    }

    public void setInterlaceMethod(byte value) {
        interlaceMethod = value;
    }

    /**
     * Returns color palette.
     *
     * @return color palette
     */
    public Palette getPalette() {
        return palette;
    }

    public void setPalette(Palette value) {
        palette = value;
    }

    public int getPixelPacking() {
        return pixelPacking;
    }

    public void setPixelPacking(int value) {
        pixelPacking = value;
    }

    public int getFilterMode() {
        return filterMode;
    }

    public void setFilterMode(int value) {
        filterMode = value;
    }

    public double getYResolution() {
        return yResolution;
    }

    public void setYResolution(double value) {
        yResolution = value;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long value) {
        width = value;
    }

    public boolean hasResolution() {
        return hasResolution;
    }

    public void setHasResolution(boolean value) {
        hasResolution = value;
    }

    public boolean hasTransparency() {
        return hasTransparency;
    }

    public void setHasTransparency(boolean value) {
        hasTransparency = value;
    }

    public int getCompression() {
        return compression;
    }

    public void setCompression(int value) {
        compression = value;
    }

    /**
     * Bits per row divided by 8 and rounded up. For example, 8-bit truecolor at width 5 gives 8*3*5/8
     * = 15.
     */
    public int getRowByteCount(int width1) {
        // Adding 7 rounds up, so 1-bit grayscale at width 10 gives (10+7)/8 = 2 bytes; the math is
        // in int, so 16-bit RGBA overflows once the width passes about 33.5 million.
        return ((getBitDepth() & 0xff) * getChannelCount() * width1 + 7) / 8;
    }

    public int getBytesPerPixel() {
        // Shifting right by 3 drops any remainder, so 8-bit Truecolor gives 24>>3 = 3 and 16-bit
        // TruecolorWithAlpha gives 8, while depths below 8 bits per pixel give 0.
        return (getBitDepth() & 0xff) * getChannelCount() >> 3;
    }
}
