/*
 * Fills a caller's byte buffer by walking the locked region pixel by pixel. A cursor reads the
 * image's pixels, a byte stream wraps the buffer, and a RegionTransformer applies the op from
 * throwInvalidFormat to each pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.PixelCursor;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.RegionTransformer;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

public abstract class ConvertingBytesLocker extends AbstractPixelConverter {
    protected ConvertingBytesLocker(Bitmap bitmap, LockRegion t) {
        super(bitmap, t);
    }

    @Override
    protected void fillRows(byte[] sourceBuffer) {
        final PixelCursor cursor = new PixelCursor(xOffset, yOffset, regionWidth, regionHeight, getImage());
        ByteStream s = createStream(sourceBuffer);
        RegionTransformer transformer = new RegionTransformer(xOffset, yOffset, regionWidth, regionHeight, cursor, s);
        transformer.transform(throwInvalidFormat());
    }

    /**
     * Must return the per-pixel op, which receives the cursor and the stream built in fillRows.
     */
    protected abstract RegionTransformer.PixelOp throwInvalidFormat();
}
