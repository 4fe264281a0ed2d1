package com.aspose.python.pdf.internal.imaging.internal.resources2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.tiff3.BlockConverter;
import com.aspose.python.pdf.internal.imaging.internal.imageresource.ImageResourceBlock;
import com.aspose.python.pdf.internal.tiffresources.TiffEntry;
import com.aspose.python.pdf.internal.tiff.TiffFrame;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * Provides the converting from TIFF frame structures to Image Resource Blocks or rather in PSD LayoutsRecords.
 */
public final class TiffFrameConverter
{
    private TiffFrameConverter()
    {
        // Empty constructor
    }

    /**
     * Converts image resources wrapped in TIFF blocks to image resource blocks.
     */
    public static com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord[] convertFrame(TiffFrame tiffFrame)
    {
        if (tiffFrame == null)
        {
            throw new ArgumentNullException("tiffFrame");
        }

        // Each entry from getEntries becomes exactly one block, in the same order. An empty
        // list gives an empty array; for example, three entries give three blocks.
        ObjectList<TiffEntry> tiffTags = tiffFrame.getEntries();
        final com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord[] resourceBlocks = new com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord[tiffTags.size()];
        for (int i = 0; i < resourceBlocks.length; i++)
        {
            resourceBlocks[i] = convertEntry(tiffTags.get(i));
        }

        return resourceBlocks;
    }

    /**
     * Each entry passes through BlockConverter first, then is rewrapped as a LayoutRecord.
     */
    private static com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord convertEntry(TiffEntry imageTag)
    {
        return toResourceBlock(BlockConverter.toBlock(imageTag));
    }

    private static com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord toResourceBlock(ImageResourceBlock block)
    {
        // Data, id and name are carried into a new ResourceBlockImpl; nothing else from the block
        // is kept.
        final com.aspose.python.pdf.internal.imaging.internal.records2.ResourceBlockImpl result = new com.aspose.python.pdf.internal.imaging.internal.records2.ResourceBlockImpl(block.getData());
        result.setId(block.getId());
        result.setName(block.getName());

        return result;
    }
}
