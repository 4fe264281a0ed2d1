package com.aspose.python.barcode.internal.icc2;

import com.aspose.python.barcode.internal.util3.TypedBase;

/**
 * One entry of the profile's tag table: tag signature, offset of the tag data from the start of
 * the profile, and its size in bytes.
 */
class TagEntry2 extends TypedBase {
    public int tagSignature;
    public long offset;
    public long size;

    public TagEntry2() {
    }

    /**
     * Copies the contents of current object into the destination object
     */
    public void copyTo(TagEntry2 destObject) {
        destObject.tagSignature = this.tagSignature;
        destObject.offset = this.offset;
        destObject.size = this.size;
    }

    /**
     * Creates a new object that is a copy of the current instance.
     */
    public TagEntry2 duplicate() {
        TagEntry2 dest = new TagEntry2();
        this.copyTo(dest);
        return dest;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object o) {
        this.copyTo((TagEntry2) o);
    }
}
