/*
 * Decides which resource ids fall in the managed range, and converts or filters block lists around
 * that range. The range is ids 2000 to 2997 inclusive plus the reserved id 2999.
 * TagHelper.setTagResources uses removeRangedBlocks to drop that range from a tag and toBlocks to
 * build the replacements it appends.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.imageresource.ImageResourceBlock;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.tiffresources.TiffEntry;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public final class BlockHelper
{
    private static final short rangeStart = 2000;
    private static final short rangeEnd = 2997;
    private static final short reservedTag = 2999;

    public static boolean isInRange(short id)
    {
        // && binds before ||, so 2000 and 2997 pass, 2998 does not, and 2999 does.
        return id >= rangeStart && id <= rangeEnd || id == reservedTag;
    }

    public static boolean isReserved(short id)
    {
        return id == reservedTag;
    }

    /**
     * Converts each entry with BlockConverter.toBlock in input order; a null entry makes toBlock
     * throw ArgumentNullException.
     */
    public static ObjectList<ImageResourceBlock> toBlocks(IEnumerable<TiffEntry> resources)
    {
        if (resources == null)
        {
            throw new ArgumentNullException("resources");
        }

        ObjectList<ImageResourceBlock> result = new ObjectList<ImageResourceBlock>();
        Iterator<TiffEntry> iterator = resources.iterator();
        try
        {
            while (iterator.hasNext())
            {
                result.addItem(BlockConverter.toBlock(iterator.next()));
            }
        }
        finally
        {
            // enumerators that hold resources must be released
            if (TypeChecks.is(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }
        return result;
    }

    /**
     * Builds a new list of the blocks whose ids are outside the range, keeping their order; an
     * empty input gives an empty list.
     */
    public static ObjectList<ImageResourceBlock> removeRangedBlocks(IEnumerable<ImageResourceBlock> blocks)
    {
        if (blocks == null)
        {
            throw new ArgumentNullException("blocks");
        }

        ObjectList<ImageResourceBlock> result = new ObjectList<ImageResourceBlock>();
        Iterator<ImageResourceBlock> iterator = blocks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ImageResourceBlock i = iterator.next();
                if (!isInRange(i.getId()))
                {
                    result.addItem(i);
                }
            }
        }
        finally
        {
            if (TypeChecks.is(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }
        return result;
    }
}
