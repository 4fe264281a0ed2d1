package com.aspose.python.pdf.internal.imaging.internal.pngheader;

import com.aspose.python.barcode.internal.xmp.XmpDocument;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.tiff2.PngOptions;

/**
 * The properties of a PNG image: the IHDR fields (size, bit depth, colour type 0 grayscale,
 * 2 truecolour, 3 indexed, 4 grayscale with alpha, 6 truecolour with alpha, filter type, interlace
 * method), the palette, the pHYs resolution, the transparent (tRNS) and background (bKGD) colours,
 * the time and software texts, the XMP packet, and the plane count of an animated image.
 */
public class ImageHeader implements Cloneable {
    private long width;
    private long height;
    private byte bitDepth = 8;
    private int colorType = 6;
    private int filterType;
    private byte interlaceMethod;
    private ColorPalette3 palette;
    private boolean resolutionSpecified;
    private double horizontalResolution;
    private double verticalResolution;
    private boolean hasTransparentColor;
    private Color2 transparentColor = Color2.getEmpty();
    private boolean hasBackgroundColor;
    private Color2 backgroundColor = Color2.getEmpty();
    private String dateTimeText;
    private String software;
    private XmpDocument xmpData;
    private byte planeCount;

    public ImageHeader() {
    }

    /**
     * The header the options describe: colour type, bit depth, interlacing, filter type, palette,
     * resolution and XMP data.
     */
    public ImageHeader(PngOptions options) {
        this.colorType = options.getColorType();
        this.bitDepth = options.getBitDepth();
        this.interlaceMethod = (byte) (options.isInterlaced() ? 1 : 0);
        this.filterType = options.getFilterType();
        this.palette = options.getPalette();
        this.xmpData = options.getXmpData();
        if (options.getResolutionSettings() != null) {
            this.resolutionSpecified = true;
            this.horizontalResolution = options.getResolutionSettings().getHorizontalResolution();
            this.verticalResolution = options.getResolutionSettings().getVerticalResolution();
        }
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long value) {
        width = value;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long value) {
        height = value;
    }

    public byte getBitDepth() {
        return bitDepth;
    }

    public void setBitDepth(byte value) {
        bitDepth = value;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int value) {
        colorType = value;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int value) {
        filterType = value;
    }

    public byte getInterlaceMethod() {
        return interlaceMethod;
    }

    public void setInterlaceMethod(byte value) {
        interlaceMethod = value;
    }

    public ColorPalette3 getPalette() {
        return palette;
    }

    public void setPalette(ColorPalette3 value) {
        palette = value;
    }

    public boolean hasResolution() {
        return resolutionSpecified;
    }

    public void setResolutionSpecified(boolean value) {
        resolutionSpecified = value;
    }

    public double getHorizontalResolution() {
        return horizontalResolution;
    }

    public void setHorizontalResolution(double value) {
        horizontalResolution = value;
    }

    public double getVerticalResolution() {
        return verticalResolution;
    }

    public void setVerticalResolution(double value) {
        verticalResolution = value;
    }

    public boolean hasTransparentColor() {
        return hasTransparentColor;
    }

    public void setHasTransparentColor(boolean value) {
        hasTransparentColor = value;
    }

    public Color2 getTransparentColor() {
        return transparentColor;
    }

    public void setTransparentColor(Color2 value) {
        transparentColor = value;
    }

    public boolean hasBackgroundColor() {
        return hasBackgroundColor;
    }

    public void setHasBackgroundColor(boolean value) {
        hasBackgroundColor = value;
    }

    public Color2 getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color2 value) {
        backgroundColor = value;
    }

    public String getDateTimeText() {
        return dateTimeText;
    }

    public void setDateTimeText(String value) {
        dateTimeText = value;
    }

    public String getSoftware() {
        return software;
    }

    public void setSoftware(String value) {
        software = value;
    }

    public XmpDocument getXmpData() {
        return xmpData;
    }

    public void setXmpData(XmpDocument value) {
        xmpData = value;
    }

    /**
     * The number of planes of an animated image's frames (acTL); 0 for a still image.
     */
    public byte getPlaneCount() {
        return planeCount;
    }

    /**
     * The samples a pixel of the colour type has: gray 1, RGB 3, palette index 1, gray and alpha
     * 2, RGBA 4.
     */
    public int getChannelCount(int colorType) {
        switch (colorType) {
            case 0:
            case 3:
                return 1;
            case 2:
                return 3;
            case 4:
                return 2;
            case 6:
                return 4;
            default:
                throw new ArgumentOutOfRangeException("colorType");
        }
    }

    /**
     * The samples a pixel of this header's colour type has.
     */
    public int getSamplesPerPixel() {
        return getChannelCount(colorType);
    }

    /**
     * The bytes a row of width pixels takes, without the filter type byte: 10 RGB pixels of 16
     * bits take 60, 10 gray pixels of 1 bit take 2.
     */
    public int getRowSize(int width) {
        return (int) (((long) width * getSamplesPerPixel() * (bitDepth & 0xFF) + 7) / 8);
    }

    /**
     * The raw pixel format of the colour type.
     */
    public PixelFormat getPixelFormat() {
        switch (colorType) {
            case 0:
                return PixelFormat.getGrayscale();
            case 2:
                return PixelFormat.getRgb24BppPng();
            case 3:
                return PixelFormat.getRgbIndexed8Bpp();
            case 4:
                return PixelFormat.getGrayscaleAlpha();
            case 6:
                return PixelFormat.getRgba32Bpp();
            default:
                throw new ArgumentOutOfRangeException("colorType");
        }
    }

    /**
     * A copy of the header for one frame of an animation, whose size the writer then sets.
     */
    public ImageHeader getFrameHeader() {
        return (ImageHeader) clone();
    }

    /**
     * A copy of the header; the palette, colours and XMP packet are shared.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
