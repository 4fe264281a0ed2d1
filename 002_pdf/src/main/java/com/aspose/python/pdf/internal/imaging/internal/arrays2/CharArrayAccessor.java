/*
 * Reads and writes char[] elements through Object, boxing on read and unboxing a Character on
 * write.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays2;

class CharArrayAccessor implements ArrayAccessor {

    @Override
    public Object get(Object array, int index) {
        return ((char[]) array)[index];
    }

    @Override
    public void set(Object array, int index, Object value) {
        ((char[]) array)[index] = (Character) value;
    }
}
