/*
 * Reads and writes int[] elements through Object, boxing on read and unboxing an Integer on write.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays2;

class IntArrayAccessor implements ArrayAccessor {

    @Override
    public Object get(Object array, int index) {
        return ((int[]) array)[index];
    }

    @Override
    public void set(Object array, int index, Object value) {
        ((int[]) array)[index] = (Integer) value;
    }
}
