/*
 * Reads and writes elements of a reference array cast to Object[]; the read result is cast to T
 * unchecked.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays2;

class ObjectArrayAccessor<T> implements ArrayAccessor<T> {

    @Override
    public T get(Object array, int index) {
        return (T) ((Object[]) array)[index];
    }

    @Override
    public void set(Object array, int index, T value) {
        ((Object[]) array)[index] = value;
    }
}
