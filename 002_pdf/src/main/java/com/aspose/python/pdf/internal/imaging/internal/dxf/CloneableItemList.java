/*
 * A list wrapper backed by an ObjectList whose deepClone builds a new list of the same type
 * holding this list's elements in iteration order.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DictionaryEntry;
import com.aspose.python.pdf.internal.graphics.ListWrapper;
import com.aspose.python.pdf.internal.collections.ObjectList;

import java.util.Iterator;

public class CloneableItemList extends ListWrapper implements DeepCloneable {
    public CloneableItemList() {
        super(new ObjectList<>());
    }

    @Override
    public final Object deepClone() {
        CloneableItemList copy = new CloneableItemList();

        DictionaryEntry entry;
        // addItem sits in the loop's update clause, so it runs only after the body has cast the
        // current element; every element must be a DictionaryEntry or the cast throws
        // ClassCastException.
        for (Iterator iterator = this.iterator(); iterator.hasNext(); copy.addItem(entry)) {
            entry = (DictionaryEntry) iterator.next();
        }

        return copy;
    }

}
