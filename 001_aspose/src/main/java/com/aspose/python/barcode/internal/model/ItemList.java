/*
 * Wraps a private list of CloneableModel children, and each constructor starts that list empty.
 */
package com.aspose.python.barcode.internal.model;

import com.aspose.python.barcode.internal.collections.IList;
import com.aspose.python.barcode.internal.collections2.GenericList2;

public class ItemList {
    private GenericList2<CloneableModel> children;

    public ItemList(IList entries) {
        this.children = new GenericList2<>();
    }

    public ItemList() {
        this.children = new GenericList2<>();
    }
}
