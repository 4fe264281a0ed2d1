package com.aspose.python.pdf.internal.png.encoder;

import com.aspose.python.pdf.internal.imagedata.Palette;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.tiff5.PngEncodeParams;

/**
 * Provides access to the PNG IHDR chunk information.
 */
public class PngHeaderInfo {
    private int width = 0;
    private byte bitDepth;
    private int colorType;
    private boolean gammaSet;
    private long dataSize;
    private double xDensity;
    private byte interlace;
    private Palette palette;
    private int filterType = 0;
    private int compression;
    private double yDensity;

    private long checksum;
    private boolean physSet;
    private boolean transparent;
    private int units;

    /**
     * Initializes a new instance of the PngHeaderInfo class.
     */
    public PngHeaderInfo() {
    }

    /**
     * @param encodeSettings PNG encoding settings.
     */
    public PngHeaderInfo(PngEncodeParams encodeSettings) {
        this.setColorType(encodeSettings.getColorType());
        this.compression = encodeSettings.getCompression();
        this.setPhysSet(encodeSettings.getResolution() != null);
        if (encodeSettings.getResolution() != null) {
            this.yDensity = encodeSettings.getResolution().getY();
            this.xDensity = encodeSettings.getResolution().getX();
        }

        this.interlace = TypeHelper.toByte(encodeSettings.isInterlaced() ? 1 : 0, 9);
        this.palette = encodeSettings.getPaletteSource();
        this.units = encodeSettings.getUnits();
        // This runs after palette is assigned from getPaletteSource, so the value from getPalette
        // is the one kept.
        this.setPalette(encodeSettings.getPalette());
    }

    /**
     * Image width in pixels.
     */
    public int getWidth() {
        return this.width;
    }

    /**
     * Sets image width in pixels.
     *
     * @param value image width in pixels.
     */
    public void setWidth(int value) {
        this.width = value;
    }

    /**
     * Bit depth: number of bits per channel.
     */
    public byte getBitDepth() {
        return this.bitDepth;
    }

    /**
     * Sets bit depth: number of bits per channel.
     *
     * @param bitDepth bit depth: number of bits per channel.
     */
    public void setBitDepth(byte bitDepth) {
        this.bitDepth = bitDepth;
    }

    /**
     * Color type: defines the color model of the image.
     */
    public int getColorType() {
        return this.colorType;
    }

    /**
     * Sets color type: defines the color model of the image.
     *
     * @param colorType color type: defines the color model of the image.
     */
    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    /**
     * Gets number of image channels.
     */
    public int getChannelCount() {
        switch (this.getColorType()) {
            case PngColorType.GRAYSCALE:
                return 1;

            case PngColorType.TRUECOLOR:
                return 3;

            case PngColorType.INDEXED_COLOR:
                return 1;

            case PngColorType.GRAYSCALE_ALPHA:
                return 2;

            case PngColorType.TRUECOLOR_ALPHA:
                return 4;

            default:
                throw new ArgumentOutOfRangeException3();
        }
    }

    /**
     * A 'gAMA' chunk has been set.
     */
    public boolean isGammaSet() {
        return this.gammaSet;
    }

    /**
     * Sets whether if 'gAMA' chunk has already been encountered.
     *
     * @param isGammaSet if 'gAMA' chunk has already been encountered.
     */
    public void setGammaSet(boolean isGammaSet) {
        this.gammaSet = isGammaSet;
    }

    public long getDataSize() {
        return this.dataSize;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    /**
     * Gets X density of the image.
     */
    public double getXDensity() {
        return this.xDensity;
    }

    /**
     * Sets X density of the image.
     *
     * @param xDensity X density of the image.
     */
    public void setXDensity(double xDensity) {
        this.xDensity = xDensity;
    }

    /**
     * Gets interlace mode of the image.
     */
    public byte getInterlace() {
        return this.interlace;
    }

    /**
     * Sets interlace mode of the image.
     *
     * @param value interlace mode of the image.
     */
    public void setInterlace(byte value) {
        this.interlace = value;
    }

    public Palette getPalette() {
        return this.palette;
    }

    public void setPalette(Palette value) {
        this.palette = value;
    }

    /**
     * Image compression level.
     */
    public int getCompression() {
        return this.compression;
    }

    /**
     * Sets image compression level.
     *
     * @param compression image compression level.
     */
    public void setCompression(int compression) {
        this.compression = compression;
    }

    /**
     * Filter method applied to the image.
     */
    public int getFilterType() {
        return this.filterType;
    }

    /**
     * Sets filter method applied to the image.
     *
     * @param filterType filter method applied to the image.
     */
    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    /**
     * Gets Y density of the image.
     */
    public double getYDensity() {
        return this.yDensity;
    }

    /**
     * Sets Y density of the image.
     *
     * @param yDensity Y density of the image.
     */
    public void setYDensity(double yDensity) {
        this.yDensity = yDensity;
    }

    public long getChecksum() {
        return this.checksum;
    }

    public void setChecksum(long pLTE) {
        this.checksum = pLTE;
    }

    public boolean isPhysSet() {
        return this.physSet;
    }

    public void setPhysSet(boolean pHYs) {
        this.physSet = pHYs;
    }

    /**
     * Is transparency.
     */
    public boolean isTransparent() {
        return this.transparent;
    }

    /**
     * Sets whether if transparency.
     *
     * @param value if transparency.
     */
    public void setTransparent(boolean value) {
        this.transparent = value;
    }

    /**
     * Gets units of the pixel dimensions info.
     */
    public int getUnits() {
        return this.units;
    }

    /**
     * Sets units of the pixel dimensions info.
     *
     * @param units units of the pixel dimensions info.
     */
    public void setUnits(int units) {
        this.units = units;
    }

    /**
     * Gets bytes per scan line.
     *
     * @param width image width
     * @return bytes per scan line.
     */
    public int getBytesPerLine(int width) {
        return TypeHelper
                .toInt(MathHelper.ceil(
                        TypeHelper.toInt(this.getBitDepth(), 6) * this.getChannelCount() * width / 8.0), 14);
    }

    /**
     * Gets the stride (number of bytes per pixel).
     *
     * @return the stride
     */
    public int getStride() {
        return (TypeHelper.toInt(this.getBitDepth(), 6) * this.getChannelCount()) >> 3;
    }
}
