/*
 * Produces four-byte CMYK pixels. copyPixels copies rows of four bytes per pixel from the image's
 * byte data buffer into a caller's array, leaving padding bytes between rows. writePixel turns a
 * packed RGB int into cyan, magenta, yellow and black bytes through a CMYK ColorSpace. mapColor
 * passes values through unchanged, and rejectFormat always throws.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.colorspace.ColorSpaces;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CursorScanner;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class CmykConverter extends BufferedScanlineDecoder {

    private static final int BYTES_PER_PIXEL = 4;

    /**
     * Each instance fetches its CMYK colour space once at construction and reuses it for every
     * pixel.
     */
    private ColorSpace colorSpace = ColorSpaces.getCmyk();

    /**
     * Creates new CmykConverter.
     *
     * @param rasterBitmap RasterBitmap
     * @param context      DecodeContext
     */
    public CmykConverter(RasterBitmap rasterBitmap, DecodeContext context) {
        super(rasterBitmap, context);
    }

    /*
     * Copies the whole buffer at once when the region covers the image without padding.
     */
    @Override
    protected void copyPixels(byte[] destination) {
        byte[] buffer = ((DataBufferByte) getDataBuffer()).getData();
        BufferedImage image = getImage();
        // The single copy moves buffer.length bytes, so the destination must be at least as long
        // as the whole source buffer.
        if (originX == 0 && originY == 0 && width == image.getWidth() && height == image.getHeight() && padding == 0) {
            System.arraycopy(buffer, 0, destination, 0, buffer.length);
        } else {
            // For image width 10, origin (2, 1) and region width 3: sourceRowLength is 40,
            // copyLength 12, and the first sourceIndex is 2*4 + 1*40 = 48.
            int sourceRowLength = image.getWidth() * BYTES_PER_PIXEL;
            int copyLength = width * BYTES_PER_PIXEL;
            int sourceIndex = originX * BYTES_PER_PIXEL + (originY * sourceRowLength);
            int destinationIndex = 0;
            for (int y = 0; y < height; y++) {
                System.arraycopy(buffer, sourceIndex, destination, destinationIndex, copyLength);
                sourceIndex += sourceRowLength;
                // Destination rows sit copyLength plus padding apart, while source rows advance by
                // a full image row.
                destinationIndex += this.padding + copyLength;
            }
        }
    }

    @Override
    protected CursorScanner.CellAction rejectFormat() {
        // Throws on every call, so nothing may request this action for this converter.
        throw new InvalidOperationException("This method must not be called!");
    }

    /*
     * Converts the RGB pixel to four CMYK components.
     */
    @Override
    protected void writePixel(int pixel, ByteStream data) {
        // Alpha is ignored; each channel is scaled from 0..255 to 0..1 as fromRGB expects.
        float red = (float) ((pixel >> 16) & 0xff) / 255f;
        float green = (float) ((pixel >> 8) & 0xff) / 255f;
        float blue = (float) (pixel & 0xff) / 255f;
        float[] components = colorSpace.fromRGB(new float[]{red, green, blue});
        // The cast truncates rather than rounds, so 0.999 * 255 = 254.7 becomes 254.
        int cyan = (int) (components[0] * 255);
        int magenta = (int) (components[1] * 255);
        int yellow = (int) (components[2] * 255);
        int black = (int) (components[3] * 255);
        data.writeByte((byte) cyan);
        data.writeByte((byte) magenta);
        data.writeByte((byte) yellow);
        data.writeByte((byte) black);
    }

    @Override
    protected int mapColor(int pixel) {
        return pixel;
    }
}
