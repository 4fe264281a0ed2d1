package com.aspose.python.pdf.internal.dashing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The PDF array of the object model. */
public class PdfArray extends PdfObject implements ContentArray {
    private List<ContentItem> items = new ArrayList<ContentItem>();

    public PdfArray(PdfCatalog catalog) {
        super(catalog);
    }

    /** An empty array with room for the count of items. */
    public PdfArray(PdfCatalog catalog, int capacity) {
        super(catalog);
        ((ArrayList<ContentItem>) items).ensureCapacity(capacity);
    }

    public PdfArray(PdfCatalog catalog, ContentItem[] values) {
        super(catalog);
        for (ContentItem value : values) {
            items.add(value);
        }
    }

    /**
     * A view of the array (or the array a reference points to): it shares the items, so what is set
     * through the view is set in the array.
     */
    protected PdfArray(ContentArray array) {
        super(array instanceof PdfObject ? ((PdfObject) array).getCatalog() : null);
        ContentArray target = array.toArray();
        if (target instanceof PdfArray) {
            items = ((PdfArray) target).items;
        } else {
            for (ContentItem item : target) {
                items.add(item);
            }
        }
    }

    /** Adds the values in their order. */
    public void addAll(ContentItem... values) {
        for (ContentItem value : values) {
            items.add(value);
        }
    }

    /** A new array in the same catalog holding the same items. */
    public PdfArray copy() {
        PdfArray copy = new PdfArray(getCatalog(), items.size());
        copy.items.addAll(items);
        return copy;
    }

    @Override
    public int getObjectType() {
        return 6; // ObjectType.ARRAY
    }

    @Override
    public ContentArray toArray() {
        return this;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ContentItem get(int index) {
        return items.get(index);
    }

    @Override
    public void add(ContentItem value) {
        items.add(value);
    }

    @Override
    public void set(int index, ContentItem value) {
        items.set(index, value);
    }

    @Override
    public void insert(int index, ContentItem value) {
        items.add(index, value);
    }

    @Override
    public void removeAt(int index) {
        items.remove(index);
    }

    @Override
    public boolean remove(ContentItem value) {
        return items.remove(value);
    }

    @Override
    public Iterator<ContentItem> iterator() {
        return items.iterator();
    }
}
