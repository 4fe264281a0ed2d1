package com.aspose.python.pdf.internal.emf;

import com.aspose.python.pdf.internal.graphics.ListWrapper;

import java.util.LinkedList;
import java.util.List;

/**
 List of image content records.
 */
public class ContentList extends ListWrapper {
    /**
     Initializes a new instance wrapping the given list.
     */
    public ContentList(List<Object> content) {
        super(content);
    }

    /**
     Initializes a new instance backed by an empty linked list.
     */
    public ContentList() {
        // The default backing is a linked list, so inserting records is cheap but indexed access
        // walks the list.
        super(new LinkedList<Object>());
    }

    /**
     * Inserts item at index, moving the items from there on by one.
     */
    @SuppressWarnings("unchecked")
    public void insertItem(int index, Object item) {
        getList().add(index, item);
    }

    public boolean isEmpty() {
        return size() == 0;
    }
}
