/*
 * Writes a source pixel buffer back into a locked region of an image. process first checks bounds
 * and format, then returns early when nothing needs writing. When the formats match it copies the
 * data through the subclass's copyToRaster; otherwise it converts pixel by pixel through readPixel
 * and mapIndex.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.AccessViolationException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.locking.LockedRegionAccessor;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.sampling.PixelRegionIterator;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

public abstract class ImageLocker extends LockedRegionAccessor implements ImageProcessor {
    /**
     * The pixel buffer to be written into the image; its scan0 buffer must hold a byte array, or
     * getSourceBytes throws ClassCastException.
     */
    protected ImageData2 source;

    protected ImageLocker(Bitmap bitmap, LockRegion t, ImageData2 s) {
        super(bitmap, t);
        source = s;
    }

    @Override
    public void process() {
        validate(source);

        if (!needsConversion()) {
            return;
        }

        // When getFormat() equals getRegionHeight(), the bytes reach the raster in their existing
        // layout through copyToRaster; otherwise each pixel is converted.
        if (getFormat() == getRegionHeight()) {
            copyToRaster();
        } else {
            convertPixels();
        }
    }

    protected abstract void copyToRaster();

    protected void convertPixels() {
        final BufferedImage image = getImage();
        final WritableRaster raster = getRaster();
        final ColorModel colorModel = image.getColorModel();
        // A single sample array is reused for every pixel, and getDataElements fills it instead of
        // allocating one per pixel.
        final Object samples = createSampleArray(raster);
        PixelRegionIterator parser = createBlock(getSourceBytes());
        parser.iterate(new PixelRegionIterator.Visitor() {
            @Override
            public void visit(int srcX, int srcY, int pixelX, int pixelY, ByteStream s) {
                int rgb = readPixel(s);
                // The mapped int is passed to ColorModel.getDataElements as a default-RGB ARGB
                // value, and the result is stored at that pixel's position.
                int index = mapIndex(rgb);
                raster.setDataElements(pixelX, pixelY, colorModel.getDataElements(index, samples));
            }
        });

    }

    /**
     * Reads one byte, sign-extended to int; subclasses override this to read wider pixels.
     */
    protected int readPixel(ByteStream s) {
        return s.read();
    }

    protected abstract int mapIndex(int index);

    protected byte[] getSourceBytes() {
        return (byte[]) source.getScan0().getBuffer().getArray();
    }

    private void validate(ImageData2 source) {
        // Bounds are checked only when the lock mode writes (flag 2). The width check is skipped for
        // one pixel format.
        if (hasFlag2(getRegionWidth())) {
            if (((source.getWidth() > image.getWidth() && image.getPixelFormat() != 197634)
                    || source
                    .getHeight() > image.getHeight())) {
                // Access region is out of bounds
                throw new AccessViolationException();
            }
        }

        // When writing back, a region with this format must match the requested format exactly.
        if ((getRegionHeight() == 1052676) && (getFormat() != getRegionHeight()) &&
                (hasFlag2(getRegionWidth()))) {
            throw new ArgumentException("Parameter 'format' is not valid");
        }
    }

    private boolean needsConversion() {
        return hasFlag2(getRegionWidth()) || getFormat() == getRegionHeight();
    }
}
