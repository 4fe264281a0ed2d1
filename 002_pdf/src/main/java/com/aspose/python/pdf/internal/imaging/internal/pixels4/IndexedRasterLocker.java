/*
 * Writes one-byte-per-pixel source data into an image, either copying rows directly or looking
 * each byte up in PaletteData.palette256.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.palettes.PaletteData;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.DataBufferByte;

public class IndexedRasterLocker extends ImageLocker {
    public IndexedRasterLocker(Bitmap bitmap, LockRegion t, ImageData2 s) {
        super(bitmap, t, s);
    }

    @Override
    protected void copyToRaster() {
        byte[] sourceBuffer = getSourceBytes();
        byte[] targetBuffer = ((DataBufferByte) (getDataBuffer())).getData();
        int width = getImage().getWidth();
        int bytesToCopy = regionWidth;
        // For an image 50 wide and a region at x 5, y 3, targetPos is 5 + 150 = 155; each row
        // copies regionWidth bytes and skips alignedStride padding in the source.
        int targetPos = xOffset + yOffset * width;
        int sourcePos = 0;
        for (int i = 0; i < regionHeight; i++) {
            System.arraycopy(sourceBuffer, sourcePos, targetBuffer, targetPos, bytesToCopy);
            targetPos += width;
            sourcePos += alignedStride + bytesToCopy;
        }
    }

    @Override
    protected int mapIndex(int index) {
        // The mask turns the sign-extended byte from readPixel back into the range 0 to 255, so
        // byte 0xF0 reads as -16 and selects entry 240.
        return PaletteData.palette256[index & 255];
    }
}
