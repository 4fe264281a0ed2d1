/*
 * Reads and writes byte[] elements through Object, boxing on read and unboxing a Byte on write.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays2;

class ByteArrayAccessor implements ArrayAccessor {

    @Override
    public Object get(Object array, int index) {
        return ((byte[]) array)[index];
    }

    @Override
    public void set(Object array, int index, Object value) {
        ((byte[]) array)[index] = (Byte) value;
    }
}
