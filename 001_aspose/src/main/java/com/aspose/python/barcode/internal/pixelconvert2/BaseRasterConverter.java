/*
 * Drives a conversion between a source and a target pixel format on a locked bitmap. execute first
 * checks the settings against the holder. If the formats are equal, it hands off to the subclass's
 * convertDirect. Otherwise convertWithPalette walks the byte array owned by the settings buffer
 * and reads one index per visited coordinate. It maps that index to an RGB value with the
 * subclass's mapSample and stores the result into the image raster through the image's ColorModel.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exceptions.AccessViolationException;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.locking.ImageLoader;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CoordinateScanner;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

public abstract class BaseRasterConverter extends ImageLoader implements Executable {

    /**
     * Holds the requested region and its data: width and height are checked against the holder,
     * and the buffer's owner array supplies the indices read on the palette path.
     */
    protected BitmapData settings;

    /**
     * Creates new BaseRasterConverter.
     *
     * @param rasterBitmap RasterBitmap
     * @param context      DecodeContext
     * @param settings     Settings
     */
    protected BaseRasterConverter(RasterBitmap rasterBitmap, DecodeContext context, BitmapData settings) {
        super(rasterBitmap, context);
        this.settings = settings;
    }

    /*
     * Validates the settings and runs the conversion if it is required.
     */
    @Override
    public void execute() {
        // Validation runs before shouldConvert, so bad settings throw even when no conversion
        // would follow.
        checkFormat(settings);
        if (!shouldConvert()) {
            return;
        }
        // Equal formats need no palette lookup, so the subclass copies them directly.
        if (getSourceFormat() == getTargetFormat()) {
            convertDirect();
        } else {
            convertWithPalette();
        }
    }

    protected abstract void convertDirect();

    /*
     * Applies palette to locked bitmap. (Converts from source format to target format)
     */
    protected void convertWithPalette() {
        final BufferedImage image = getImage();
        final WritableRaster raster = getRaster();
        final ColorModel colorModel = image.getColorModel();
        // The same buffer is handed to getDataElements at every coordinate instead of a new array
        // for each pixel.
        final Object buffer = createBuffer(raster);
        CoordinateScanner scanner = createScanner(getPaletteBytes());
        scanner.scan(new CoordinateScanner.CoordinateVisitor() {
            @Override
            public void visit(int cellIndex, int rowIndex, int x, int y, ByteStream source) {
                int index = readIndex(source);
                int rgbPixel = mapSample(index);
                raster.setDataElements(x, y, colorModel.getDataElements(rgbPixel, buffer));
            }
        });
    }

    /**
     * Reads one byte per index by default; a subclass that stores wider indices overrides this.
     */
    protected int readIndex(ByteStream index) {
        return index.readByte();
    }

    protected abstract int mapSample(int input);

    protected byte[] getPaletteBytes() {
        // The cast throws ClassCastException if the owner is not a byte array.
        return (byte[]) this.settings.getBuffer().getValue().getOwner();
    }

    /*
     * Rejects settings that exceed the locked bitmap or a format that cannot be converted.
     */
    private void checkFormat(BitmapData settings) {
        if (isSupported(getFormatCode())) {
            // && binds tighter than ||, so a width beyond the holder is allowed only for holder
            // pixel format 197634, while a height beyond it always throws.
            if ((settings.getWidth() > this.holder.getWidth2()) && this.holder.getPixelFormat() != 197634 || settings.getHeight() > this.holder.getHeight2()) {
                throw new AccessViolationException();
            }
        }

        if (getTargetFormat() == 1052676 && getSourceFormat() != getTargetFormat() && isSupported(getFormatCode())) {
            throw new ArgumentException("Parameter 'format' is not valid");
        }
    }

    /**
     * Checks if converter must be used.
     *
     * @return boolean
     */
    private boolean shouldConvert() {
        // Equal source and target formats proceed even when the format code is not supported.
        return isSupported(getFormatCode()) || getSourceFormat() == getTargetFormat();
    }
}
