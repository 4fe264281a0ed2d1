/*
 * Fills an image's four-byte-per-pixel buffer from a source buffer by handing whole rows to the
 * image's DefaultColorSpace.copyRows, bypassing the per-pixel cursor path of
 * ConvertingBytesLocker. Every other conversion hook throws InvalidOperationException, so fillRows
 * is the only method that does work.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.colorspaces.DefaultColorSpace;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.RegionTransformer;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class ColorSpaceDataLocker extends ConvertingBytesLocker {
    private static final int BYTES_PER_PIXEL = 4;

    private DefaultColorSpace colorSpace;

    public ColorSpaceDataLocker(Bitmap bitmap, LockRegion t) {
        super(bitmap, t);
        // The cast throws ClassCastException unless the frame's color model uses a
        // DefaultColorSpace.
        colorSpace = (DefaultColorSpace) (bitmap.getFrameTypes().getColorModel().getColorSpace());
    }

    @Override
    protected void fillRows(byte[] source) {
        byte[] targetBuffer = ((DataBufferByte) (getDataBuffer())).getData();

        final BufferedImage image = getImage();
        // When the region covers the whole image and has no row padding, a single call converts
        // all targetBuffer.length / 4 pixels.
        if (xOffset == 0 && yOffset == 0 && regionWidth == image.getWidth()
                && regionHeight == image.getHeight() && alignedStride == 0) {
            colorSpace.copyRows(targetBuffer, 0, source, 0, targetBuffer.length / BYTES_PER_PIXEL);
        } else {
            int rowBlockSize = image.getWidth() * BYTES_PER_PIXEL;
            int size = regionWidth * BYTES_PER_PIXEL;
            // For a 100-pixel-wide image and a region at x 10, y 2 that is 20 pixels wide,
            // rowBlockSize is 400, size is 80 and targetPos is 40 + 800 = 840.
            int targetPos = xOffset * BYTES_PER_PIXEL + yOffset * rowBlockSize;
            int sourcePos = 0;
            for (int i = 0; i < regionHeight; i++) {
                colorSpace.copyRows(targetBuffer, targetPos, source, sourcePos, size / BYTES_PER_PIXEL);
                targetPos += rowBlockSize;
                // The target advances one full image row, while the source advances one region row
                // plus alignedStride padding bytes.
                sourcePos += alignedStride + size;
            }
        }
    }

    @Override
    protected RegionTransformer.PixelOp throwInvalidFormat() {
        throw new InvalidOperationException("This method must not be called!");
    }

    @Override
    protected int mapSample(int converted) {
        throw new InvalidOperationException("Ycck locker can process only YCCK image");
    }

    @Override
    protected void writeSample(int converted, ByteStream target) {
        throw new InvalidOperationException("Ycck locker can process only YCCK image");
    }

    @Override
    protected void convertRows(final byte[] source) {
        throw new InvalidOperationException("Ycck locker can process only YCCK image");
    }
}
