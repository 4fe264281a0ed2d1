/*
 * Copies 32-bit-per-pixel source bytes unchanged into the image's byte buffer. It uses one bulk
 * copy when the region covers the whole image, and copies row by row otherwise. Per-pixel reading
 * is inherited from Bgra32Decoder, but direct conversion here is a raw copy, so no scanner cell
 * action is built.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.CursorScanner;

import java.awt.image.DataBufferByte;

public class Argb32CopyDecoder extends Bgra32Decoder {

    public Argb32CopyDecoder(RasterBitmap raster, DecodeContext context, BitmapData bitmapData) {
        super(raster, context, bitmapData);
    }

    @Override
    protected void convertDirect() {
        byte[] bytes = getPaletteBytes();
        byte[] data = ((DataBufferByte) getDataBuffer()).getData();
        // The bulk path is taken only when the region starts at 0,0 and matches the image size.
        // rowSkip is not checked here.
        if (originX == 0 && originY == 0 && regionWidth == getImage().getWidth() && regionHeight == getImage().getHeight()) {
            System.arraycopy(bytes, 0, data, 0, bytes.length);
        } else {
            int stride = getImage().getWidth() * 4;
            int rowBytes = regionWidth * 4;
            // Example: image width 100 and origin (10, 2) give a stride of 400 and a start index
            // of 40 + 800 = 840.
            int dstIndex = originX * 4 + originY * stride;
            int srcIndex = 0;
            for (int row = 0; row < regionHeight; row++) {
                System.arraycopy(bytes, srcIndex, data, dstIndex, rowBytes);
                dstIndex += stride;
                // Source rows are packed with rowSkip padding bytes after each row, while
                // destination rows advance by the full image stride.
                srcIndex += rowSkip + rowBytes;
            }
        }
    }

    /**
     * convertDirect here never asks for a cell action, so this override throws if anything
     * requests one.
     */
    @Override
    protected CursorScanner.CellAction needsConversion() {
        throw new InvalidOperationException("This method must not be called!");
    }


}
