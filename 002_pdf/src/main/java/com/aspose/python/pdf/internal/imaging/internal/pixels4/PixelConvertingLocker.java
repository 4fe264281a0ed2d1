/*
 * Fills an image region from source bytes. copyToRaster builds a cursor over the region and a
 * stream over the source buffer, then runs the subclass's createReadOp on each pixel, which reads
 * bytes and puts values through the cursor. Because mapIndex returns its input unchanged,
 * per-pixel conversion passes readPixel's value straight to the color model.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.PixelCursor;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.RegionTransformer;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

public abstract class PixelConvertingLocker extends ImageLocker {
    protected PixelConvertingLocker(Bitmap bitmap, LockRegion t, ImageData2 s) {
        super(bitmap, t, s);
    }

    @Override
    protected void copyToRaster() {
        final PixelCursor cursor = new PixelCursor(xOffset, yOffset, regionWidth, regionHeight, getImage());
        ByteStream s = createStream(getSourceBytes());
        RegionTransformer transformer = new RegionTransformer(xOffset, yOffset, regionWidth, regionHeight, cursor, s);
        transformer.transform(createReadOp());

    }

    protected abstract RegionTransformer.PixelOp createReadOp();

    @Override
    protected int mapIndex(int index) {
        return index;
    }
}
