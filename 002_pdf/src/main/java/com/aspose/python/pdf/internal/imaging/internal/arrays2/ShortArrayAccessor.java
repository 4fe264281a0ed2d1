/*
 * Reads and writes short[] elements through Object, boxing on read and unboxing a Short on write.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays2;

class ShortArrayAccessor implements ArrayAccessor {

    @Override
    public Object get(Object array, int index) {
        return ((short[]) array)[index];
    }

    @Override
    public void set(Object array, int index, Object value) {
        ((short[]) array)[index] = (Short) value;
    }
}
