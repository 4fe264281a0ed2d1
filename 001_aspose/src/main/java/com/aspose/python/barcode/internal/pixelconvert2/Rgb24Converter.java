/*
 * Produces three-byte pixels. copyPixels copies rows of three bytes per pixel from the image's
 * byte buffer into a caller's array, leaving padding bytes between rows. writePixel writes a
 * packed RGB int as blue, green, red bytes. mapColor passes values through unchanged, and
 * rejectFormat always throws.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CursorScanner;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class Rgb24Converter extends BufferedScanlineDecoder {

    private static final int BYTES_PER_PIXEL = 3;

    /**
     * Creates new Rgb24Converter.
     *
     * @param rasterBitmap RasterBitmap
     * @param context      DecodeContext
     */
    public Rgb24Converter(RasterBitmap rasterBitmap, DecodeContext context) {
        super(rasterBitmap, context);
    }

    /*
     * Copies the whole buffer at once when the region covers the image without padding.
     */
    @Override
    protected void copyPixels(byte[] destination) {
        byte[] buffer = ((DataBufferByte) getDataBuffer()).getData();
        BufferedImage image = getImage();
        if (originX == 0 && originY == 0 && width == image.getWidth() && height == image.getHeight() && padding == 0) {
            // The single copy moves buffer.length bytes, so the destination must be at least as
            // long as the whole source buffer.
            System.arraycopy(buffer, 0, destination, 0, buffer.length);
        } else {
            int sourceRowLength = image.getWidth() * BYTES_PER_PIXEL;
            int copyLength = width * BYTES_PER_PIXEL;
            // For image width 10, origin (2, 1) and region width 3: sourceRowLength is 30,
            // copyLength 9, and the first sourceIndex is 6 + 30 = 36.
            int sourceIndex = originX * BYTES_PER_PIXEL + (originY * sourceRowLength);
            int destinationIndex = 0;
            for (int y = 0; y < height; y++) {
                System.arraycopy(buffer, sourceIndex, destination, destinationIndex, copyLength);
                sourceIndex += sourceRowLength;
                destinationIndex += this.padding + copyLength;
            }
        }
    }

    @Override
    protected CursorScanner.CellAction rejectFormat() {
        // Throws on every call, so nothing may request this action for this converter.
        throw new InvalidOperationException("This method must not be called!");
    }

    @Override
    protected void writePixel(int pixel, ByteStream sink) {
        // Alpha is dropped; 0x00112233 writes 0x33, 0x22, 0x11.
        byte red = (byte) ((pixel >> 16) & 0xff);
        byte green = (byte) ((pixel >> 8) & 0xff);
        byte blue = (byte) (pixel & 0xff);
        // inverse order
        sink.writeByte(blue);
        sink.writeByte(green);
        sink.writeByte(red);
    }

    @Override
    protected int mapColor(int pixel) {
        return pixel;
    }

}
