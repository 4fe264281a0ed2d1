/*
 * Mutable holder describing a raw pixel buffer: its pixel format, line stride, colour space,
 * palette, colour map, bit depth and data offset. Only setFormat checks its input; RasterImage2
 * fills it in getOptions and reads the format and line size to size and validate raw buffers.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.codecs.BlockConverter;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.codecs.Transformer;

public class RawDataSettings {
    private PaletteAccess colorSpace;

    private int bitDepth;

    private Transformer palette;
    private BlockConverter colorMap;

    /**
     * RasterImage2.getOptions stores its bit depth field in this slot.
     */
    private int dataOffset;

    // Size of one data line in buffer
    private int lineSize;

    // The pixel format of image data
    private PixelFormat format;

    public PixelFormat getFormat() {
        return format;
    }

    public void setFormat(PixelFormat format) {
        // Format is the only setting that refuses null, because line byte counts are derived from
        // its bits per pixel.
        if (format == null) throw new ArgumentNullException("value");
        this.format = format;
    }

    public PaletteAccess getColorSpace() {
        return colorSpace;
    }

    public void setColorSpace(PaletteAccess colorSpace) {
        this.colorSpace = colorSpace;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public void setBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    public Transformer getPalette() {
        return palette;
    }

    public void setPalette(Transformer palette) {
        this.palette = palette;
    }

    public BlockConverter getColorMap() {
        return colorMap;
    }

    public void setColorMap(BlockConverter colorMap) {
        this.colorMap = colorMap;
    }

    public int getDataOffset() {
        return dataOffset;
    }

    public void setDataOffset(int dataOffset) {
        this.dataOffset = dataOffset;
    }

    public int getLineSize() {
        return lineSize;
    }

    /**
     * Not checked here; validateRawArgs rejects values shorter than the bytes a row covers.
     */
    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
    }
}
