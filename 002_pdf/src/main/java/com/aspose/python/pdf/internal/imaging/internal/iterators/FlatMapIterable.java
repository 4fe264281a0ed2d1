package com.aspose.python.pdf.internal.imaging.internal.iterators;

import com.aspose.python.pdf.internal.imaging.internal.functional.Functions.Func1;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The flattened sequence of a query's selectMany: each source element is mapped to a sequence by
 * the selector, and the elements of those sequences follow one another in source order. The
 * selector runs when its element is reached, not before.
 */
public final class FlatMapIterable<T, TTo> implements IEnumerable<TTo> {
    private final IEnumerable<T> source;
    private final Func1<T, IEnumerable<TTo>> selector;

    public FlatMapIterable(IEnumerable<T> source, Func1<T, IEnumerable<TTo>> selector) {
        this.source = source;
        this.selector = selector;
    }

    @Override
    public Enumerator<TTo> iterator() {
        return new FlatMapEnumerator();
    }

    private final class FlatMapEnumerator implements Enumerator<TTo> {
        private Enumerator<T> outer = source.iterator();
        private Iterator<TTo> inner;

        @Override
        public boolean hasNext() {
            while (inner == null || !inner.hasNext()) {
                if (!outer.hasNext()) {
                    return false;
                }
                IEnumerable<TTo> next = selector.invoke(outer.next());
                inner = next == null ? null : next.iterator();
            }
            return true;
        }

        @Override
        public TTo next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return inner.next();
        }

        @Override
        public void reset() {
            outer.reset();
            inner = null;
        }

        @Override
        public void dispose() {
            outer.dispose();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
