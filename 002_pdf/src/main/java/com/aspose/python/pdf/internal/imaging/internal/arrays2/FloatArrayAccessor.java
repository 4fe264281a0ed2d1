/*
 * Reads and writes float[] elements through Object, boxing on read and unboxing a Float on write.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays2;

class FloatArrayAccessor implements ArrayAccessor {

    @Override
    public Object get(Object array, int index) {
        return ((float[]) array)[index];
    }

    @Override
    public void set(Object array, int index, Object value) {
        ((float[]) array)[index] = (Float) value;
    }
}
