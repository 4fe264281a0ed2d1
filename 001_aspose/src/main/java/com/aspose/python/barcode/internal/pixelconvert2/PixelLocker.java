/*
 * Holds the shared locking logic. getSettings validates the region and format and allocates stride
 * times height bytes. It fills them by a subclass's raw copy when the source and target formats
 * match, or otherwise by per-pixel conversion. The conversion path reads each source pixel as RGB
 * through the image's color model, then passes it through mapColor and writePixel, which
 * subclasses define. Region bounds, stride and row gap come from the inherited loader state, and
 * validation must pass before any buffer is built.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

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

/**
 * @hidden
 * Base class for pixel format converters that lock the contents of an image.
 */
public abstract class PixelLocker extends ImageLoader implements SettingsProvider {
    protected PixelLocker(RasterBitmap bitmap, DecodeContext context) {
        super(bitmap, context);
    }

    /**
     * @hidden
     * Returns the bitmap data of the locked region in the target pixel format.
     *
     * @param skipCopy true to leave the pixel buffer unfilled, false to copy the pixels into it.
     * @return Returns the bitmap data of the locked region.
     */
    @Override
    public BitmapData getSettings(boolean skipCopy) {
        this.validateFormat();
        // The size uses stride rather than width, so row padding is included. When skipCopy is
        // true the array is returned still zeroed.
        byte[] imageData = new byte[this.stride * this.regionHeight];
        if (!skipCopy) {
            // Equal formats use the subclass's raw byte copy. Any difference routes every pixel
            // through mapColor and writePixel.
            if (this.getSourceFormat() == this.getTargetFormat()) {
                this.copyPixels(imageData);
            } else {
                this.fillPixels(imageData);
            }
        }

        return new BitmapData(this.regionWidth, this.regionHeight, this.getTargetFormat(), this.stride, 0, imageData);
    }

    protected abstract void copyPixels(byte[] target);

    protected void fillPixels(byte[] target) {
        BufferedImage image = this.getBufferedImage();
        final ColorModel colorModel = image.getColorModel();
        final WritableRaster raster = image.getRaster();
        // A single data-elements holder is created before the scan and handed back to
        // getDataElements for every pixel, so each read refills it rather than allocating a new
        // one.
        final Object dataElements = this.createDataElements(raster);
        this.createScanner(target).scan(new CoordinateScanner.CoordinateVisitor() {
            @Override
            public void visit(int column, int row, int sourceX, int sourceY, ByteStream output) {
                // The visitor receives both output and source coordinates. Only the source pair is
                // used to read the pixel; the output stream already points at the right target
                // position.
                int rgb = colorModel.getRGB(raster.getDataElements(sourceX, sourceY, dataElements));
                int mapped = PixelLocker.this.mapColor(rgb);
                PixelLocker.this.writePixel(mapped, output);
            }
        });
    }

    protected abstract void writePixel(int color, ByteStream output);

    protected abstract int mapColor(int rgb);

    protected void validateFormat() {
        // The region must be at least one pixel in each dimension and lie entirely inside the
        // source bitmap. Otherwise the else branch throws.
        if (this.regionX >= 0 && this.regionY >= 0 && this.regionWidth >= 1 && this.regionHeight >= 1 && this.regionX + this.regionWidth <= this.source.getWidth2() && this.regionY + this.regionHeight <= this.source.getHeight2()) {
            int targetFormat = this.getTargetFormat();
            // Converting from a different format into 1052676 is refused when the pixel depth
            // satisfies isCompatibleDepth.
            if (this.getSourceFormat() != 1052676 && targetFormat == 1052676 && isCompatibleDepth(this.getPixelDepth())) {
                this.rejectFormat();
            }

            // A pixel depth of 4 is refused whatever the target format.
            if (this.getPixelDepth() == 4) {
                this.rejectFormat();
            }

            // Target formats that a locker cannot produce
            if (targetFormat == 131072 || targetFormat == 2097152 || targetFormat == 262144 || targetFormat == 0 || targetFormat == 1048576 || targetFormat == 65536 || targetFormat == 15 || targetFormat == 524288) {
                this.rejectFormat();
            }
        } else {
            this.rejectFormat();
        }
    }

    /**
     * Because this method is private, validateFormat always calls this throwing version. The
     * subclasses' rejectFormat methods that return a CellAction do not override it.
     */
    private void rejectFormat() {
        throw new ArgumentException("Parameter 'format' is not valid");
    }
}
