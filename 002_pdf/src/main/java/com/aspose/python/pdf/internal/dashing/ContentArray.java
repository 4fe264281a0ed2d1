package com.aspose.python.pdf.internal.dashing;

/** A PDF array: an ordered list of values, made in (and naming) its document's object table. */
public interface ContentArray extends ContentItem, Iterable<ContentItem>, PdfCatalog {
    int size();

    int getCount();

    ContentItem get(int index);

    void add(ContentItem value);

    void set(int index, ContentItem value);

    void insert(int index, ContentItem value);

    void removeAt(int index);

    /** Removes the first item equal to the value; false when there is none. */
    boolean remove(ContentItem value);

    // The names the callers use for the members above.

    default ContentItem getItem(int index) {
        return get(index);
    }

    default ContentItem get_Item(int index) {
        return get(index);
    }

    default ContentItem itemAt(int index) {
        return get(index);
    }

    default void addItem(ContentItem value) {
        add(value);
    }

    default void set_Item(int index, ContentItem value) {
        set(index, value);
    }

    /** The items, as the callers that index them name the array. */
    default ContentArray getItems() {
        return this;
    }

    default int count() {
        return size();
    }

    default void addItems(ContentItem[] values) {
        for (ContentItem value : values) {
            add(value);
        }
    }
}
