package com.aspose.python.pdf.internal.nametrees;

import com.aspose.python.pdf.internal.dashing.ContentItem;

/** An entry of a name tree (one key and value pair of a node's Names array). */
public final class NameTreeEntry {
    private final ContentItem key;
    private final ContentItem value;

    public NameTreeEntry(ContentItem key, ContentItem value) {
        this.key = key;
        this.value = value;
    }

    /** The key: a string (a name in some faulty files). */
    public ContentItem getKey() {
        return key;
    }

    /** The value, the object it points to when it is a reference. */
    public ContentItem getValue() {
        return value != null && value.isReference() ? value.toReference().getValue() : value;
    }
}
