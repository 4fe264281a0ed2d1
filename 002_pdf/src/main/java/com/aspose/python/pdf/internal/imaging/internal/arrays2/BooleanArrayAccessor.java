/*
 * Reads and writes boolean[] elements through Object, boxing on read and unboxing a Boolean on
 * write.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays2;

class BooleanArrayAccessor implements ArrayAccessor {

    @Override
    public Object get(Object array, int index) {
        return ((boolean[]) array)[index];
    }

    @Override
    public void set(Object array, int index, Object value) {
        ((boolean[]) array)[index] = (Boolean) value;
    }
}
