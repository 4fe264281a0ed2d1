package com.aspose.python.barcode.internal.exif2;

import com.aspose.python.barcode.internal.tiff4.TiffEntry;

/**
 * The tags of an Exif block, kept by group: 0 for the main image directory, 1 for the Exif
 * sub-directory and 2 for the GPS sub-directory.
 */
public class ExifMetadata extends TagStore
{
    public ExifMetadata()
    {
    }

    /**
     * Each tag goes to the group it had before, or its default group.
     */
    public ExifMetadata(TiffEntry[] tags)
    {
        storeAll(tags, -1);
    }

    public ExifMetadata(TiffEntry[] tags, TiffEntry[] exif, TiffEntry[] gps)
    {
        storeAll(tags, 0);
        storeAll(exif, 1);
        storeAll(gps, 2);
    }

    private void storeAll(TiffEntry[] tags, int group)
    {
        if (tags == null)
        {
            return;
        }
        for (TiffEntry tag : tags)
        {
            if (tag != null)
            {
                setTag(tag, group);
            }
        }
    }

    /** The tags of the main image directory. */
    public final TiffEntry[] getFields0()
    {
        return getValues(0);
    }

    /** Adds the tags to the main image directory, replacing tags of the same number. */
    public final void setFields0(TiffEntry[] value)
    {
        setValues(0, value);
    }

    /** The tags of the Exif sub-directory. */
    public final TiffEntry[] getFields1()
    {
        return getValues(1);
    }

    public final void setFields1(TiffEntry[] value)
    {
        setValues(1, value);
    }

    /** The tags of the GPS sub-directory. */
    public final TiffEntry[] getFields2()
    {
        return getValues(2);
    }

    public final void setFields2(TiffEntry[] value)
    {
        setValues(2, value);
    }

    /** Whether the tags were read from a stream and not set by the caller. */
    private boolean dirty;

    public final void setDirty(boolean value)
    {
        dirty = value;
    }
}
