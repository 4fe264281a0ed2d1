/*
 * Reads and writes long[] elements through Object, boxing on read and unboxing a Long on write.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays2;

class LongArrayAccessor implements ArrayAccessor {

    @Override
    public Object get(Object array, int index) {
        return ((long[]) array)[index];
    }

    @Override
    public void set(Object array, int index, Object value) {
        ((long[]) array)[index] = (Long) value;
    }
}
