/*
 * Handles 4-byte-per-pixel YCCK data. convertDirect copies raw bytes into the image buffer: as one
 * block for a whole-image region without row padding, and row by row otherwise. readIndex converts
 * one pixel to opaque ARGB through the CmykColorSpace taken from the image's color model. Both the
 * scanner cell action and palette conversion throw.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.colorspace.CmykColorSpace;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CursorScanner;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class YcckDecoder extends ScanlineDecoder {

    private static final int bytesPerPixel = 4;
    private CmykColorSpace cmykColorSpace;

    public YcckDecoder(RasterBitmap raster, DecodeContext context, BitmapData bitmapData) {
        super(raster, context, bitmapData);

        // The cast requires the image's color model to use a CmykColorSpace. Any other color space
        // throws ClassCastException when the decoder is built.
        cmykColorSpace = ((CmykColorSpace) raster.getBufferedImage().getColorModel().getColorSpace());
    }

    @Override
    protected void convertDirect() {
        byte[] bytes = getPaletteBytes();
        byte[] data = ((DataBufferByte) getDataBuffer()).getData();
        BufferedImage image = getImage();
        // The whole-image path needs rowSkip of zero, since padded rows would not line up with the
        // image buffer.
        if (originX == 0 && originY == 0 && regionWidth == image.getWidth() && regionHeight == image.getHeight() && rowSkip == 0) {
            System.arraycopy(bytes, 0, data, 0, data.length);
        } else {
            int stride = image.getWidth() * bytesPerPixel;
            int rowBytes = regionWidth * bytesPerPixel;
            // Example: image width 20 and origin (1, 3) give a stride of 80 and a start index of 4
            // + 240 = 244.
            int dstIndex = originX * bytesPerPixel + originY * stride;
            int srcIndex = 0;
            for (int row = 0; row < regionHeight; row++) {
                System.arraycopy(bytes, srcIndex, data, dstIndex, rowBytes);
                dstIndex += stride;
                srcIndex += rowSkip + rowBytes;
            }
        }
    }

    @Override
    protected CursorScanner.CellAction needsConversion() {
        throw new InvalidOperationException("This method must not be called!");
    }

    /**
     * Palette conversion is rejected outright for this decoder.
     */
    @Override
    protected void convertWithPalette() {
        throw new InvalidOperationException("Ycck unlocker can process only YCCK image");
    }

    @Override
    protected int readIndex(ByteStream stream) {
        // Each byte is scaled to 0.0-1.0, so 255 becomes 1.0.
        float y = (float) (stream.readByte() & 0xFF) / 255;
        float u = (float) (stream.readByte() & 0xFF) / 255;
        float v = (float) (stream.readByte() & 0xFF) / 255;
        float key = (float) (stream.readByte() & 0xFF) / 255;
        // The array passed here is y, u, v, key.
        float[] rgb = cmykColorSpace.toRGB(new float[]{y, u, v, key});
        // Results are multiplied by 255 and truncated, so 0.5 gives 127. Alpha is fixed at 255.
        return 0xFF000000 | ((int) (255 * rgb[0]) << 16)
                | ((int) (255 * rgb[1]) << 8) | ((int) (255 * rgb[2]));
    }
}
