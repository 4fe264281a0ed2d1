/*
 * Walks an ArraySegment with a cursor. hasNext moves the cursor forward and reports whether it is
 * still below the segment length, and next reads the item at the cursor without moving it. Each
 * call to next must therefore follow a call to hasNext that returned true.
 */
package com.aspose.python.pdf.internal.imaging.internal.interpreter;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;

public class ArraySegmentIterator<T> implements Enumerator<T> {
    private final ArraySegment<T> segment;
    private int index;

    public ArraySegmentIterator(ArraySegment<T> subArray) {
        if (subArray == null) {
            throw new ArgumentNullException("subArray");
        }

        this.segment = subArray;

        // Starting at -1 makes the first hasNext land on index 0.
        reset();
    }

    @Override
    public final T next() {
        // Calling this before any hasNext reads index -1, which fails the segment's index check.
        return segment.getItem(index);
    }

    // Advances the position; next() then returns the element at that position.
    @Override
    public final boolean hasNext() {
        index = index + 1;
        return index < segment.getLength();
    }

    @Override
    public final void reset() {
        index = -1;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
