/*
 * Handles 3-byte-per-pixel data. convertDirect copies raw bytes into the image buffer: as one
 * block when the region is the whole image without row padding, and row by row otherwise.
 * readIndex turns one pixel stored as blue, green, red into an opaque ARGB int. The scanner cell
 * action throws because convertDirect does not use one.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CursorScanner;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class Rgb24Decoder extends ScanlineDecoder {
    // 3 bytes per pixel
    private static final int bytesPerPixel = 3;

    public Rgb24Decoder(RasterBitmap raster, DecodeContext context, BitmapData bitmapData) {
        super(raster, context, bitmapData);
    }

    @Override
    protected void convertDirect() {
        byte[] bytes = getPaletteBytes();
        byte[] data = ((DataBufferByte) getDataBuffer()).getData();
        BufferedImage image = getImage();
        if (originX == 0 && originY == 0 && regionWidth == image.getWidth() && regionHeight == image.getHeight() && rowSkip == 0) {
            // The copy length is the destination buffer's length, so the source must hold at least
            // as many bytes as that buffer.
            System.arraycopy(bytes, 0, data, 0, data.length);
        } else {
            int stride = image.getWidth() * bytesPerPixel;
            int rowBytes = regionWidth * bytesPerPixel;
            // Example: image width 10 and origin (2, 4) give a stride of 30 and a start index of 6
            // + 120 = 126.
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

    @Override
    protected int readIndex(ByteStream stream) {
        // Bytes arrive blue first, so 0x01, 0x02, 0x03 yields 0xFF030201.
        int blue = stream.readByte() & 0xFF;
        int green = stream.readByte() & 0xFF;
        int red = stream.readByte() & 0xFF;
        return 0xFF000000 | (red << 16) | (green << 8) | blue;
    }
}
