package com.aspose.python.pdf.internal.imaging.internal.collections;

import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Arrays;

/**
 * A growing list of long values (stream offsets), read through its enumerator.
 */
public class OffsetList {

    private long[] items = new long[4];
    private int count;

    public void add(long value) {
        if (count == items.length) {
            items = Arrays.copyOf(items, count * 2);
        }

        items[count++] = value;
    }

    public int size() {
        return count;
    }

    public Enumerator getEnumerator() {
        return new Enumerator();
    }

    /**
     * Walks the values in the order they were added: moveNext, then getCurrent.
     */
    public final class Enumerator implements Disposable {

        private int index = -1;

        public boolean moveNext() {
            if (index + 1 < count) {
                index++;
                return true;
            }

            return false;
        }

        public long getCurrent() {
            return items[index];
        }

        /**
         * The enumerator holds nothing to release.
         */
        @Override
        public void dispose() {
        }
    }
}
