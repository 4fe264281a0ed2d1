package com.aspose.python.pdf.internal.pageobjects;

import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.itemindex.PageObjectList;

/** A page's indirect objects in ascending order of object number. */
public class PageObjectCollection implements PageObjectList {
    private final PdfObjectRef[] items;

    public PageObjectCollection(PdfObjectRef[] items) {
        this.items = items;
    }

    public PdfObjectRef[] getItems() {
        return items;
    }
}
