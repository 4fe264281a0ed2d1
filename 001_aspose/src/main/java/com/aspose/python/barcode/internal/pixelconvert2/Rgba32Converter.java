/*
 * Copies rows of four bytes per pixel from the image's byte data buffer into a caller's array,
 * leaving padding bytes between rows, and rejects the cell-action path by throwing.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.CursorScanner;

import java.awt.image.DataBufferByte;

public class Rgba32Converter extends ArgbLocker {

    /**
     * Creates new Rgba32Converter.
     *
     * @param rasterBitmap RasterBitmap
     * @param context      DecodeContext
     */
    public Rgba32Converter(RasterBitmap rasterBitmap, DecodeContext context) {
        super(rasterBitmap, context);
    }

    /*
     * Copies the whole buffer at once when the region covers the image.
     */
    @Override
    protected void copyPixels(byte[] destination) {
        byte[] buffer = ((DataBufferByte) getDataBuffer()).getData();
        // The single-copy branch is chosen on origin and size alone, and it moves buffer.length
        // bytes into the destination.
        if (this.originX == 0 && this.originY == 0 && this.width == getImage().getWidth() && this.height == getImage().getHeight()) {
            System.arraycopy(buffer, 0, destination, 0, buffer.length);
        } else {
            int sourceRowLength = getImage().getWidth() * 4;
            int copyLength = this.width * 4;
            // For image width 10, origin (2, 1) and region width 3: sourceRowLength is 40,
            // copyLength 12, and the first sourceIndex is 8 + 40 = 48.
            int sourceIndex = this.originX * 4 + (this.originY * sourceRowLength);
            int destinationIndex = 0;
            for (int y = 0; y < this.height; y++) {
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
}
