/*
 * Finds and creates TIFF tags by id, and reads or replaces the resource entries kept in a tag's
 * byte value as serialized image resource blocks. getTagResources parses the blocks and converts
 * only those whose id is in BlockHelper's range. setTagResources drops the in-range blocks,
 * appends the new entries converted to blocks, and serializes the list back into the tag, so
 * blocks outside the range are kept. A tag with no value counts as having no blocks.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.imageresource.ImageResourceBlock;
import com.aspose.python.pdf.internal.imaging.internal.imageresource.ImageResourceSerializer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.tifftags.ByteArrayTag;
import com.aspose.python.pdf.internal.tiffresources.TiffEntry;
import com.aspose.python.pdf.internal.tiff.TiffTag;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public final class TagHelper
{
    private TagHelper()
    {
    }

    /**
     * Returns every tag with the id, of any type, in input order; the list is empty when none
     * match.
     */
    public static ObjectList<TiffTag> getTagsById(IEnumerable<TiffTag> tags, int id)
    {
        if(tags == null){
            throw new ArgumentNullException("tags");
        }

        ObjectList<TiffTag> result = new ObjectList<TiffTag>();
        Iterator<TiffTag> iterator = tags.iterator();
        try {
            while (iterator.hasNext()) {
                TiffTag i = iterator.next();
                if (i.getTagId() == id) {
                    result.addItem(i);
                }
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return result;
    }

    /**
     * Only a ByteArrayTag counts as existing. If the id is held by a tag of another type, a new
     * ByteArrayTag with the same id is still appended to tags, which is changed in place.
     */
    public static ByteArrayTag getOrAddTag(ObjectList<TiffTag> tags, int id)
    {
        if(tags == null){
            throw new ArgumentNullException("tags");
        }

        ByteArrayTag existing = findTag(ByteArrayTag.class, tags, id);
        if (existing != null)
        {
            return existing;
        }

        ByteArrayTag added = new ByteArrayTag(id);
        tags.addItem(added);
        return added;
    }

    public static ObjectList<TiffEntry> getTagResources(TiffTag tag)
    {
        if(tag == null){
            throw new ArgumentNullException("tag");
        }

        ObjectList<TiffEntry> result = new ObjectList<TiffEntry>();
        Iterator<ImageResourceBlock> iterator = getTagBlocks(tag).iterator();
        try {
            while (iterator.hasNext()) {
                ImageResourceBlock i = iterator.next();
                // Blocks outside the range are skipped, so a tag without resources gives an empty
                // list.
                if (BlockHelper.isInRange(i.getId()))
                {
                    result.addItem(BlockConverter.toResource(i));
                }
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return result;
    }

    public static void setTagResources(TiffTag tag, IEnumerable<TiffEntry> resources)
    {
        if (tag == null)
        {
            throw new ArgumentNullException("tag");
        }

        if (resources == null)
        {
            throw new ArgumentNullException("resources");
        }

        // Kept blocks come first, followed by the new ones in the order resources yields them; the
        // tag's whole value is replaced by the new serialization.
        ObjectList<ImageResourceBlock> blocks = BlockHelper.removeRangedBlocks(getTagBlocks(tag));
        blocks.addRange(BlockHelper.toBlocks(resources));
        tag.setValue(ImageResourceSerializer.serializeBlocks(blocks));
    }

    /**
     * Returns the first tag that passes TypeChecks.isOfType for t and has the id, or null; the
     * cast relies on that test.
     */
    public static <T extends TiffTag> T findTag(Class<T> t, IEnumerable<TiffTag> tags, int id)
    {
        if(tags == null){
            throw new ArgumentNullException("tags");
        }

        Iterator<TiffTag> iterator = tags.iterator();
        try {
            while (iterator.hasNext()) {
                TiffTag i = iterator.next();
                if (TypeChecks.isOfType(i, t) && i.getTagId() == id)
                {
                    return (T)i;
                }
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return null;
    }

    private static ObjectList<ImageResourceBlock> getTagBlocks(TiffTag tag)
    {
        // A non-null value is cast to byte[] and parsed; null gives a fresh empty list.
        return tag.getValue() != null ? ImageResourceSerializer.parseBlocks(TypeChecks.cast(tag.getValue(), byte[].class)) : new ObjectList<ImageResourceBlock>();
    }
}
