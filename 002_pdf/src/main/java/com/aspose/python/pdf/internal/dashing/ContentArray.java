package com.aspose.python.pdf.internal.dashing;

/** A PDF array: an ordered list of values. */
public interface ContentArray extends ContentItem, Iterable<ContentItem> {
    int size();

    int getCount();

    ContentItem get(int index);

    void add(ContentItem value);

    void set(int index, ContentItem value);

    void insert(int index, ContentItem value);

    void removeAt(int index);
}
