/*
 * Base for loaders that copy a locked BitmapData buffer into a RasterBitmap. execute checks the
 * lock first. It then copies straight into the raster when the image and data formats match, or
 * converts through fillImage when they differ. Subclasses supply both fill methods and read their
 * source bytes through getPixelBytes.
 */
package com.aspose.python.barcode.internal.pixelreaders;

import com.aspose.python.barcode.internal.exceptions.AccessViolationException;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.pixelconvert2.Executable;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.locking.ImageLoader;

public abstract class RasterLoader extends ImageLoader implements Executable {
    /**
     * Supplies the caller's pixel bytes along with the locked width and height that checkFormat
     * compares against the bitmap.
     */
    protected BitmapData options;

    public RasterLoader(RasterBitmap bmp, DecodeContext o, BitmapData opt) {
        super(bmp, o);
        this.options = opt;
    }

    @Override
    public void execute() {
        // Validation runs first and may throw before any pixel is written.
        checkFormat(options);

        // Nothing is written unless the lock mode is a write mode or the formats match, so
        // fillImage can only run in write mode.
        if (!canRead())
            return;

        // Matching formats are copied straight into the raster, others are converted to ARGB
        if (getImageFormat() == getDataFormat()) {
            fillRaster();
        } else {
            fillImage();
        }
    }

    protected abstract void fillRaster();

    protected abstract void fillImage();

    protected byte[] getPixelBytes() {
        // The storage array must be a byte[]; any other array type fails this cast with
        // ClassCastException.
        return (byte[]) options.getBuffer().getStorage().getArray();
    }

    private void checkFormat(BitmapData opt) {
        // In write mode, a locked height larger than the bitmap's always fails. A larger width
        // fails unless the holder's pixel format is the single code exempted here.
        if ((isWriteMode(getLockMode())) &&
                (((opt.getWidth() > holder.getWidth()) && (holder.getPixelFormat() != 197634)) || (opt.getHeight() > holder.getHeight()))) {
            throw new AccessViolationException();
        }
        // Data of format 1052676 can be written only into an image of that same format.
        if ((getDataFormat() == 1052676) && (getImageFormat() != getDataFormat()) && (isWriteMode(getLockMode()))) {
            throw new ArgumentException("Parameter 'format' is not valid");
        }
    }

    private boolean canRead() {
        return isWriteMode(getLockMode()) || (getImageFormat() == getDataFormat());
    }
}
