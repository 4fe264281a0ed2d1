/*
 * Holds one tag-table entry, a signature plus the offset and size of its data, as a mutable value.
 * Entries can be copied, cloned and compared field by field, and both clone() and Clone() go
 * through copy().
 */
package com.aspose.python.pdf.internal.imaging.internal.iccprofile;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;

class TagTableEntry extends CloneableBase
{
    /**
     * All three fields are primitives, so a copy shares no state with its source.
     */
    public int tagSignature;
    public long offset;
    public long size;

    public TagTableEntry()
    {
    }

    @Override
    public String toString()
    {
        TextBuilder2 tb = new TextBuilder2();
        // appendFormat puts each value in place of {0}, giving text of the form [TagSignature=...;
        // Offset=...; Size=...].
        tb.appendFormat("[TagSignature={0};", tagSignature);
        tb.appendFormat(" Offset={0};", offset);
        tb.appendFormat(" Size={0}]", size);
        return tb.toString();
    }

    public void copyTo(TagTableEntry target)
    {
        target.tagSignature = this.tagSignature;
        target.offset = this.offset;
        target.size = this.size;
    }

    public TagTableEntry copy()
    {
        // copy() builds a fresh entry and lets copyTo fill it, so every copy path sets the same
        // three fields.
        TagTableEntry clone = new TagTableEntry();
        copyTo(clone);
        return clone;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean isSameEntry(TagTableEntry other)
    {
        return other.tagSignature == this.tagSignature && other.offset == this.offset && other.size == this.size;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof TagTableEntry))
            return false;
        return isSameEntry((TagTableEntry)obj);
    }

    /**
     * a must be non-null, while a null b simply gives false.
     */
    public static boolean areEqual(TagTableEntry a, TagTableEntry b)
    {
        return a.equals(b);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        // The cast throws ClassCastException if target is not a TagTableEntry.
        copyTo((TagTableEntry)target);
    }
}
