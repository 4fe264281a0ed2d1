package com.aspose.python.pdf.internal.imaging.internal.resources2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.graphics.RasterImage;

/**
 * The helper to copy image resource blocks between the different images.
 */
public final class ResourceCopier
{
    private ResourceCopier()
    {
        // Should not be called
    }

    /**
     * Copies the image resource blocks from the source image to the destination one.
     */
    public static void copy(RasterImage source, RasterImage destination)
    {
        if (source == null)
        {
            throw new ArgumentNullException("source");
        }

        if (destination == null)
        {
            throw new ArgumentNullException("destination");
        }

        // A non-TIFF source gives an empty array, and a non-PSD destination ignores the write, so
        // this call can change nothing without raising an error.
        ResourceWriter.write(ImageResourceExtractor.extractResourceBlocks(source), destination);
    }
}
