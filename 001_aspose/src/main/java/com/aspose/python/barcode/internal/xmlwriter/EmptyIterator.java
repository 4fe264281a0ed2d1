/*
 * Enumerator with no items: hasNext always returns false and reset does nothing, while next throws
 * InvalidOperationException and remove throws UnsupportedOperationException, since there is never
 * a current element.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;

public final class EmptyIterator implements IEnumerator {

    @Override
    public final boolean hasNext() {
        return false;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final Object next() {
        throw new InvalidOperationException(ExceptionMessages.getString("Operation is not valid due to the current state of the object."));
    }

    @Override
    public void remove() {
        throw new java.lang.UnsupportedOperationException();
    }
}
