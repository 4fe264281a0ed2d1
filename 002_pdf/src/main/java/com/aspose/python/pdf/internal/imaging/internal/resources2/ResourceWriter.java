package com.aspose.python.pdf.internal.imaging.internal.resources2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdImage;
import com.aspose.python.pdf.internal.graphics.RasterImage;

/**
 * Provides helpers methods for writing resource blocs to an image.
 */
public final class ResourceWriter
{
    private ResourceWriter()
    {
        // Should not be called
    }

    /**
     * Sets the image resource blocs to the specified image.
     */
    public static void write(LayoutRecord[] resourceBlocks, RasterImage destination)
    {
        // Both arguments are checked before the type test, so null fails even for destinations
        // that would ignore the blocks.
        if (resourceBlocks == null)
        {
            throw new ArgumentNullException("resourceBlocks");
        }

        if (destination == null)
        {
            throw new ArgumentNullException("destination");
        }

        // Only a PsdImage takes the blocks. Any other destination is left unchanged, with no
        // error.
        if (destination instanceof PsdImage)
            ((PsdImage) destination).setImageResources(resourceBlocks);
    }
}
