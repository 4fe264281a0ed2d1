/*
 * Reads and writes double[] elements through Object, boxing on read and unboxing a Double on
 * write.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays2;

class DoubleArrayAccessor implements ArrayAccessor {

    @Override
    public Object get(Object array, int index) {
        return ((double[]) array)[index];
    }

    @Override
    public void set(Object array, int index, Object value) {
        ((double[]) array)[index] = (Double) value;
    }
}
