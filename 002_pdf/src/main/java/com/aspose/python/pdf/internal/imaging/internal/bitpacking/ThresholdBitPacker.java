/*
 * Int16PixelWriter subclass whose mapSample hook sends each sample through
 * PixelConverter.toLinear; the constructor only passes the bitmap and region on.
 */
package com.aspose.python.pdf.internal.imaging.internal.bitpacking;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.colorspace.PixelConverter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

@Deprecated
public class ThresholdBitPacker extends Int16PixelWriter
{
    protected ThresholdBitPacker(final Bitmap bitmap, final LockRegion region)
    {
        super(bitmap, region);
    }
    @Override
    protected int mapSample(final int s) { return PixelConverter.toLinear(s); }
}
