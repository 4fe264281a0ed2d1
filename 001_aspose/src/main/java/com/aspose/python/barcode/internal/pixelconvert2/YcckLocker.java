/*
 * Locks YCCK images held as four bytes per pixel. The constructor casts the bitmap color model's
 * color space to CmykColorSpace, so any other color space fails there with ClassCastException.
 * When the formats match, raw bytes are copied: in a single arraycopy when the region is the whole
 * image with no row gap, otherwise row by row. fillPixels and mapColor throw, so a format change
 * with skipCopy false throws; only the raw copy produces pixel data. writePixel converts RGB into
 * the color space's components through fromRGB.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.colorspace.CmykColorSpace;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CursorScanner;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class YcckLocker extends BufferedScanlineDecoder {
    private static final int CHANNELS = 4;
    private CmykColorSpace colorSpace;

    public YcckLocker(RasterBitmap bitmap, DecodeContext context) {
        super(bitmap, context);
        this.colorSpace = (CmykColorSpace) bitmap.getBufferedImage().getColorModel().getColorSpace();
    }

    @Override
    protected void copyPixels(byte[] target) {
        byte[] source = ((DataBufferByte) this.getDataBuffer()).getData();
        BufferedImage image = this.getBufferedImage();
        // The single copy requires all five conditions: zero offsets, full width, full height and
        // no rowGap. In that case the whole source buffer is copied.
        if (this.regionX == 0 && this.regionY == 0 && this.regionWidth == image.getWidth() && this.regionHeight == image.getHeight() && this.rowGap == 0) {
            System.arraycopy(source, 0, target, 0, source.length);
        } else {
            int sourceStride = image.getWidth() * 4;
            int rowBytes = this.regionWidth * 4;
            // For a region at x 1, y 2 in an 8-pixel-wide image, the start is 1*4 + 2*32 = 68, and
            // each row copies regionWidth*4 bytes.
            int sourceOffset = this.regionX * 4 + this.regionY * sourceStride;
            int targetOffset = 0;
            int row = 0;

            while (row < this.regionHeight) {
                System.arraycopy(source, sourceOffset, target, targetOffset, rowBytes);
                sourceOffset += sourceStride;
                targetOffset += this.rowGap + rowBytes;
                ++row;
            }

        }
    }

    @Override
    protected CursorScanner.CellAction rejectFormat() {
        throw new InvalidOperationException("This method must not be called!");
    }

    @Override
    protected void fillPixels(byte[] target) {
        throw new InvalidOperationException("Ycck locker can process only YCCK image");
    }

    @Override
    protected void writePixel(int rgb, ByteStream output) {
        // Each 8-bit channel is scaled into the range 0 to 1 before conversion, so 255 becomes 1.0
        // and 51 becomes 0.2.
        float[] color = new float[3];
        color[0] = ((rgb >> 16) & 0xFF) / 255f;
        color[1] = ((rgb >> 8) & 0xFF) / 255f;
        color[2] = (rgb & 0xFF) / 255f;

        float[] result = colorSpace.fromRGB(color);

        // Each returned component is multiplied by 255 and truncated by the byte cast. The four
        // components are written in the order fromRGB returns them.
        output.writeByte((byte) (result[0]  * 255));
        output.writeByte((byte) (result[1]  * 255));
        output.writeByte((byte) (result[2]  * 255));
        output.writeByte((byte) (result[3]  * 255));
    }

    @Override
    protected int mapColor(int rgb) {
        throw new InvalidOperationException("Ycck locker can process only YCCK image");
    }
}
