/*
 * Handles 4-byte-per-pixel CMYK data. convertDirect copies raw bytes into the image buffer: in one
 * block when the region is the whole image with no row padding, and row by row at the region's
 * offset otherwise. readIndex instead converts one pixel to opaque ARGB through the CMYK color
 * space obtained in the constructor. The scanner cell action throws.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.colorspace.ColorSpaces;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CursorScanner;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class CmykDecoder extends ScanlineDecoder {

    private static final int bytesPerPixel = 4;
    /**
     * Obtained once in the constructor and used by every readIndex call.
     */
    private ColorSpace colorSpace;

    public CmykDecoder(RasterBitmap raster, DecodeContext context, BitmapData bitmapData) {
        super(raster, context, bitmapData);
        colorSpace = ColorSpaces.getCmyk();
    }

    @Override
    protected void convertDirect() {
        byte[] bytes = getPaletteBytes();
        byte[] data = ((DataBufferByte) getDataBuffer()).getData();
        BufferedImage image = getImage();
        // Unlike the 32-bit copy decoders, this bulk path also requires rowSkip of zero, because
        // padding would shift every later row.
        if (originX == 0 && originY == 0 && regionWidth == image.getWidth() && regionHeight == image.getHeight() && rowSkip == 0) {
            // The copy length is the destination buffer's length, so the source array must hold at
            // least that many bytes.
            System.arraycopy(bytes, 0, data, 0, data.length);
        } else {
            int stride = image.getWidth() * bytesPerPixel;
            int rowBytes = regionWidth * bytesPerPixel;
            // Example: image width 50 and origin (5, 1) give a stride of 200 and a start index of
            // 20 + 200 = 220.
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
        // Each channel is scaled from 0-255 to 0.0-1.0 for the color space. For example, 255
        // becomes 1.0 and 128 becomes about 0.502.
        float cyan = (float) (stream.readByte() & 0xFF) / 255;
        float magenta = (float) (stream.readByte() & 0xFF) / 255;
        float yellow = (float) (stream.readByte() & 0xFF) / 255;
        float black = (float) (stream.readByte() & 0xFF) / 255;

        float[] rgb = colorSpace.toRGB(new float[]{cyan, magenta, yellow, black});
        // The RGB results are multiplied by 255 and truncated, not rounded, so 0.999 gives 254.
        // Alpha is always 255.
        return 0xFF000000 | ((int) (255 * rgb[0]) << 16)
                | ((int) (255 * rgb[1]) << 8) | ((int) (255 * rgb[2]));
    }
}
