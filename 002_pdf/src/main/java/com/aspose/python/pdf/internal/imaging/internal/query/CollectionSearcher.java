package com.aspose.python.pdf.internal.imaging.internal.query;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;

/**
 * Starts queries: the sources a {@link QueryEnumerable} runs over.
 */
public final class CollectionSearcher {
    private CollectionSearcher() {
    }

    /**
     * The elements of the source that are instances of type (null elements dropped), as a query.
     */
    @SuppressWarnings("unchecked")
    public static <T> QueryEnumerable<T> ofType(Class<T> type, IEnumerable<?> source) {
        return new QueryEnumerable<Object>(Object.class, (IEnumerable<Object>) source).ofType(type);
    }

    /**
     * The count integers from start upwards, made one at a time as the query reaches them.
     */
    public static QueryEnumerable<Integer> range(final int start, final int count) {
        return new QueryEnumerable<Integer>(Integer.class, new IEnumerable<Integer>() {
            @Override
            public Enumerator<Integer> iterator() {
                return new RangeIterator(start, count);
            }
        });
    }

    /**
     * In the library's enumerator style: hasNext moves to the next integer, next returns it.
     */
    private static final class RangeIterator implements Enumerator<Integer> {
        private final int start;
        private final int count;
        private int index = -1;

        RangeIterator(int start, int count) {
            this.start = start;
            this.count = count;
        }

        @Override
        public boolean hasNext() {
            if (this.index + 1 < this.count) {
                this.index++;
                return true;
            }
            return false;
        }

        @Override
        public Integer next() {
            return this.start + this.index;
        }

        @Override
        public void reset() {
            this.index = -1;
        }

        @Override
        public void dispose() {
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
