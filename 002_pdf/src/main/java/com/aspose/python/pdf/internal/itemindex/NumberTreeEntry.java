package com.aspose.python.pdf.internal.itemindex;

import com.aspose.python.pdf.internal.dashing.ContentItem;

/** An entry of a number tree (one key and value pair of a node's Nums array). */
public final class NumberTreeEntry {
    private final ContentItem key;
    private final ContentItem value;

    public NumberTreeEntry(ContentItem key, ContentItem value) {
        this.key = key;
        this.value = value;
    }

    /** The key: an integer. */
    public ContentItem key() {
        return key;
    }

    /** The value, the object it points to when it is a reference. */
    public ContentItem value() {
        return value != null && value.isReference() ? value.toReference().getValue() : value;
    }
}
