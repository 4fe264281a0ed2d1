package com.aspose.python.pdf.internal.icc;

/**
 * A tag of the profile: its table entry, and its data once it has been read.
 */
class TagEntry
{
    private final TagInfo info;
    private TagData data;

    TagEntry(TagInfo info)
    {
        this.info = info;
    }

    TagInfo getInfo()
    {
        return info;
    }

    TagData getData()
    {
        return data;
    }

    void setData(TagData value)
    {
        data = value;
    }
}
