package com.aspose.python.pdf.internal.collections;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;

/**
 * The name much of the code uses for GenericList, the array-backed list.
 */
public class ObjectList<T> extends GenericList<T> {
    public ObjectList() {
        super();
    }

    public ObjectList(int capacity) {
        super(capacity);
    }

    public ObjectList(GenericList2<T> collection) {
        super(collection);
    }
}
