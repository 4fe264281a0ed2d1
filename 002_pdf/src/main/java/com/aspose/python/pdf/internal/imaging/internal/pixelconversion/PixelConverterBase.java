package com.aspose.python.pdf.internal.imaging.internal.pixelconversion;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.locking.LockedRegionAccessor;
import com.aspose.python.pdf.internal.imaging.internal.pixels4.ImageProcessor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging4.ImageData2;

/**
 * Writes locked data back into the image region: in the image's own format the subclass puts the
 * samples into the raster's buffer (unpackSamples); in another format, when the lock mode writes,
 * it sets the pixels' ARGB colours (unpackToImage). Each row of the locked bytes is followed by
 * rowPadding bytes.
 */
@Deprecated
public abstract class PixelConverterBase extends LockedRegionAccessor implements ImageProcessor
{
    protected final int offsetX, offsetY, width, height, rowPadding;
    private final ImageData2 lockedBitmap;

    protected PixelConverterBase(final Bitmap bitmap, final LockRegion region, final ImageData2 lockedBitmap)
    {
        super(bitmap, region);
        this.lockedBitmap = lockedBitmap;
        offsetX = xOffset;
        offsetY = yOffset;
        width = regionWidth;
        height = regionHeight;
        rowPadding = alignedStride;
    }

    @Override
    public void process()
    {
        if (getFormat() == getRegionHeight())
            unpackSamples();
        else if (hasFlag2(getRegionWidth()))
            unpackToImage();
    }

    protected abstract void unpackSamples();

    protected abstract void unpackToImage();

    /**
     * The locked bytes.
     */
    protected byte[] getBytes()
    {
        return (byte[]) lockedBitmap.getScan0().getBuffer().getArray();
    }

    /**
     * Index of the region's first element in the raster's data buffer.
     */
    protected int getStartOffset()
    {
        return getBufferOffset();
    }

    /**
     * Elements from the end of one region row to the start of the next.
     */
    protected int getScanlineStride()
    {
        return getRowSkip();
    }
}
