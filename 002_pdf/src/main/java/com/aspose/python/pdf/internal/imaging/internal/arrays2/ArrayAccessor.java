/*
 * Reads and writes one element of an array, passed as a plain Object, at a given index.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays2;

interface ArrayAccessor<T> {

    public T get(Object array, int index);

    public void set(Object array, int index, T value);
}
