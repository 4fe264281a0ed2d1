/*
 * Holds PNG save settings on top of ImageOptions: a type code in compressionMethod, an interlace
 * flag, a filter level, a compression level and a bit depth. The code acts as the PNG color type,
 * because validate maps 0, 2, 3, 4 and 6 to the grayscale, RGB, palette, grayscale-with-alpha and
 * RGBA depth rules. Of the setters, only setCompressionLevel checks its input. A type and depth
 * set separately are checked together only when validate is called, so call it after both are in
 * place.
 */
package com.aspose.python.barcode.internal.tiff3;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions2.ConversionException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageOptions;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PngFormatOptions extends ImageOptions {
    /**
     * The default type 2 is one of the cases that accept only a depth of 8, which matches the
     * default of bitDepthValue.
     */
    private int compressionMethod = 2;
    private boolean interlaceFlag;
    private int filterLevel = 0;
    private int compressionLevel = 6;
    private byte bitDepthValue = 8;

    public PngFormatOptions() {
    }

    public PngFormatOptions(PngFormatOptions o) {
        super(o);
        // This is a direct assignment, so setCompressionLevel's 0..9 check is skipped; the source
        // value is already in range, since only that setter or the default 6 produces it.
        this.compressionLevel = o.compressionLevel;
        this.setCompressionMethod(o.getCompressionMethod());
        this.setFilterLevel(o.filterLevel);
        this.interlaceFlag = o.interlaceFlag;
        this.setColorSpace(o.getColorSpace());
        this.setBitDepthValue(o.getBitDepthValue());
    }

    public int getCompressionMethod() {
        return compressionMethod;
    }

    public void setCompressionMethod(int value) {
        compressionMethod = value;
    }

    /**
     * Gets the interlace flag.
     */
    public boolean isInterlaceFlag() {
        return interlaceFlag;
    }

    /**
     * Sets the interlace flag.
     */
    public void setInterlaceFlag(boolean value) {
        interlaceFlag = value;
    }

    /**
     * Gets the filter level.
     */
    public int getFilterLevel() {
        return filterLevel;
    }

    /**
     * Sets the filter level.
     */
    public void setFilterLevel(int value) {
        filterLevel = value;
    }

    /**
     * Gets the compression level.
     */
    public int getCompressionLevel() {
        return compressionLevel;
    }

    /**
     * Sets the compression level.
     */
    public void setCompressionLevel(int value) {
        // The range is checked before the value is stored, so the field stays in 0..9; for
        // example, 10 or -1 throws and leaves the previous level in place.
        if (value > 9 || value < 0)
            throw new ArgumentOutOfRangeException("value", "Compresion must be in 0-9 range.");
        compressionLevel = value;
    }

    /**
     * Gets the PNG bit depth.
     */
    public byte getBitDepthValue() {
        return bitDepthValue;
    }

    /**
     * Sets the PNG bit depth.
     */
    public void setBitDepthValue(byte value) {
        bitDepthValue = value;
    }

    /**
     * Validates the bit depth.
     */
    public void validate() {
        // Each case compares the depth, converted by NumberUtil.toInt, with the allowed set and
        // throws ConversionException on a mismatch: codes 0 and 3 allow 1, 2, 4 or 8, and codes 2,
        // 4 and 6 allow only 8.
        switch (this.getCompressionMethod()) {
            case 0:
                if (NumberUtil.toInt(bitDepthValue, 6) != 1 && NumberUtil.toInt(bitDepthValue, 6) != 2
                        && NumberUtil.toInt(bitDepthValue, 6) != 4 && NumberUtil.toInt(bitDepthValue, 6) != 8)
                    throw new ConversionException("Bit depth of 1, 2, 4 or 8 bits are supported for grayscale images.");
                break;
            case 2:
                if (NumberUtil.toInt(bitDepthValue, 6) != 8)
                    throw new ConversionException("Bit depth of 8 bits are supported for RGB images.");
                break;
            case 3:
                if (NumberUtil.toInt(bitDepthValue, 6) != 1 && NumberUtil.toInt(bitDepthValue, 6) != 2
                        && NumberUtil.toInt(bitDepthValue, 6) != 4 && NumberUtil.toInt(bitDepthValue, 6) != 8)
                    throw new ConversionException("Bit depth of 1, 2, 4 or 8 bits are supported for palette images.");
                break;
            case 4:
                if (NumberUtil.toInt(bitDepthValue, 6) != 8)
                    throw new ConversionException(
                            "Bit depth of 8 bits are supported for grayscale images with alpha channel.");
                break;
            case 6:
                if (NumberUtil.toInt(bitDepthValue, 6) != 8)
                    throw new ConversionException("Bit depth of 8 bits are supported for RGBA images.");
                break;
            // Codes 1 and 5, and any code above 6 or below 0, land here, so this exception
            // concerns the type code rather than the depth.
            default:
                throw new ArgumentOutOfRangeException();
        }
    }
}
