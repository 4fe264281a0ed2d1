package com.aspose.python.pdf.internal.imaging.internal.resources2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.tiff.TiffFrame;

/**
 * Provides extracting of image resources from different kinds of images.
 */
public final class ImageResourceExtractor
{
    private ImageResourceExtractor()
    {
        //Should not be called.
    }

    /**
     * Extracts image resource blocks from the specified image.
     * May return an empty array if no image resource blocks were found.
     */
    public static LayoutRecord[] extractResourceBlocks(RasterImage source)
    {
        // Null is rejected before any type test, so even an image type that would give no blocks
        // fails fast.
        if (source == null)
        {
            throw new ArgumentNullException("source");
        }

        // Only TIFF frames carry convertible blocks. Any other image gives an empty array, never
        // null, so callers can pass the result straight on.
        if (source instanceof TiffFrame)
        {
            return TiffFrameConverter.convertFrame((TiffFrame)source);
        }

        return new LayoutRecord[0];
    }
}
