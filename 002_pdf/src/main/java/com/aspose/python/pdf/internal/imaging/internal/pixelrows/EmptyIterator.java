/*
 * An enumerator that yields nothing: hasNext is always false, next throws NoSuchElementException,
 * reset and dispose do nothing, and iterator returns the same instance, so it fits wherever an
 * empty Enumerator or IEnumerable is required.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelrows;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;

import java.util.NoSuchElementException;

public class EmptyIterator<T> implements Enumerator<T>, IEnumerable<T> {
    @Override
    public final T next() {
        throw new NoSuchElementException("Cannot get current value from empty iterator.");
    }

    @Override
    public final Enumerator<T> iterator() {
        return this;
    }

    @Override
    public final boolean hasNext() {
        return false;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void dispose() {
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
