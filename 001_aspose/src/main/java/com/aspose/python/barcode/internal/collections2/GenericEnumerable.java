/*
 * Lets a typed enumerable serve as a plain IEnumerable and as an Iterator source: enumerator() and
 * iterator() both route to the single typed enumerator that an implementing class must supply.
 */
package com.aspose.python.barcode.internal.collections2;

import com.aspose.python.barcode.internal.collections.IEnumerable;
import com.aspose.python.barcode.internal.collections.IEnumerator;

import java.util.Iterator;

public interface GenericEnumerable<T> extends IEnumerable<T>
{

    //~ Methods ------------------------------------------------------------------------------------

    GenericEnumerator<T> getTypedEnumerator();
    
    @Override
    default IEnumerator enumerator() {
        return getTypedEnumerator();
    }

    @Override
    default Iterator iterator() {
        return getTypedEnumerator();
    };
}
