/*
 * Declares read access to int values and Color2 items: a count, an emptiness test, both whole
 * arrays, index lookup by value or by item, and access by index.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.graphics.Color2;

public interface Buffer {
    int getCount();
    int[] getValues();
    Color2[] getItems();
    boolean isEmpty();
    int indexOfValue(int value);
    int indexOfItem(Color2 item);
    int getValueAt(int index);
    Color2 getItemAt(int index);
}
