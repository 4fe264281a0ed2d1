/*
 * Pairs one tag table record with its parsed Tag, which stays null until IccProfile.getTag first
 * requests it and loadTagData fills it in.
 */
package com.aspose.python.barcode.internal.icc2;

import com.aspose.python.barcode.internal.icctag.Tag;

/**
 * Entry about tag data in the tag table
 */
class TagEntry {
    private final TagEntry2 info;
    private Tag data;

    public TagEntry(TagEntry2 tag) {
        this.info = new TagEntry2();
        tag.copyTo(this.info);
        this.data = null;
    }

    public final TagEntry2 getInfo() {
        return this.info;
    }

    public final Tag getData() {
        return this.data;
    }

    public final void setData(Tag value) {
        this.data = value;
    }
}
