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

    /**
     * A list holding the array's items, in order.
     */
    public ObjectList(T[] items) {
        super();
        addRange(items);
    }

    /**
     * A new list of count items from index on.
     */
    @Override
    public ObjectList<T> getRange(int index, int count) {
        ObjectList<T> result = new ObjectList<T>(count);
        result.addRange(super.getRange(index, count));
        return result;
    }
}
