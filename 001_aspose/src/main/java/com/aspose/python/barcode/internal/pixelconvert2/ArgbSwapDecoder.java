/*
 * Writes 32-bit source pixels into the image's byte buffer and reorders the four bytes of each
 * pixel so the source's fourth byte lands first. When the region is the whole image, all pixels
 * are converted in one call. Otherwise each region row is converted at its offset in the image,
 * and the source skips rowSkip padding bytes after every row. Per-pixel reading is inherited from
 * Bgra32Decoder, and the scanner cell action is replaced by a throwing override.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.CursorScanner;

import java.awt.image.DataBufferByte;

public class ArgbSwapDecoder extends Bgra32Decoder {

    public ArgbSwapDecoder(RasterBitmap raster, DecodeContext context, BitmapData bitmapData) {
        super(raster, context, bitmapData);
    }

    @Override
    protected void convertDirect() {
        byte[] bytes = getPaletteBytes();
        byte[] data = ((DataBufferByte) getDataBuffer()).getData();
        if (originX == 0 && originY == 0 && regionWidth == getImage().getWidth() && regionHeight == getImage().getHeight()) {
            // Source and destination are treated as one continuous run of regionWidth times
            // regionHeight pixels, which fits only because the region is the full image. rowSkip
            // is not applied on this path.
            copyArgbChannels(bytes, data, 0, 0, regionWidth * regionHeight);
        } else {
            int stride = getImage().getWidth() * 4;
            int rowBytes = regionWidth * 4;
            int dstIndex = originX * 4 + originY * stride;
            int srcIndex = 0;
            for (int row = 0; row < regionHeight; row++) {
                copyArgbChannels(bytes, data, srcIndex, dstIndex, regionWidth);
                dstIndex += stride;
                srcIndex += rowSkip + rowBytes;
            }
        }
    }

    /**
     * Reorders each 4-byte group so that source bytes 0, 1, 2, 3 go to destination positions 1, 2,
     * 3, 0. Example: source 10, 20, 30, 40 becomes 40, 10, 20, 30. count is in pixels, not bytes.
     */
    private void copyArgbChannels(byte[] src, byte[] dst, int srcIndex, int dstIndex, int count) {
        for (int pixel = 0; pixel < count; pixel++) {
            dst[dstIndex] = src[srcIndex + 3];
            dst[dstIndex + 1] = src[srcIndex];
            dst[dstIndex + 2] = src[srcIndex + 1];
            dst[dstIndex + 3] = src[srcIndex + 2];
            srcIndex += 4;
            dstIndex += 4;
        }
    }

    @Override
    protected CursorScanner.CellAction needsConversion() {
        throw new InvalidOperationException("This method must not be called!");
    }
}
