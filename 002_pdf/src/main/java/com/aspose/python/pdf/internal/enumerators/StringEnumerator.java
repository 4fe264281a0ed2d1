/*
 * Iterates the items of a hash collection as strings, handing moving, testing and resetting to the
 * collection's resettable iterator.
 */
package com.aspose.python.pdf.internal.enumerators;

import com.aspose.python.pdf.internal.hashtable.HashCollection;
import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;

/**
 * RU: Класс реализует возможность итерации по строкам хеш-таблицы.
 */
public class StringEnumerator implements Enumerator {

    private ResettableIterator inner;

    public StringEnumerator(HashCollection hashObject){
        inner = hashObject.iterator();
    }

    public String nextString()
    {
        // A non-string element makes the cast throw ClassCastException.
        return (String)inner.next();
    }

    @Override
    public boolean hasNext() {
        return inner.hasNext();
    }

    @Override
    public void reset() {
        inner.reset();
    }

    @Override
    public void dispose() {
        // Drops the iterator, so any later call on this enumerator throws NullPointerException.
        inner = null;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
    @Override
    public Object next(){
        return nextString();
    }
}
