/*
 * Chooses an element accessor once, at construction, from the element class, so that each later
 * get or set call goes straight to the matching array cast. A primitive class and its wrapper map
 * to the same primitive-array accessor, so Integer.class expects an int[] and not an Integer[].
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays2;

public class TypedArrayAccessor<T> {

    private ArrayAccessor<T> accessor;
    private T defaultValue;

    public TypedArrayAccessor(Class<T> cls, T defaultValue) {
        this.defaultValue = defaultValue;

        // boolean and char are primitive too, but belong to the non-numeric branch
        if ((cls.isPrimitive() && cls != boolean.class && cls != char.class) || Number.class.isAssignableFrom(cls)) {

            if (cls == byte.class || cls == Byte.class) {
                accessor = new ByteArrayAccessor();
            }
            else if (cls == short.class || cls == Short.class) {
                accessor = new ShortArrayAccessor();
            }
            else if (cls == int.class || cls == Integer.class) {
                accessor = new IntArrayAccessor();
            }
            else if (cls == long.class || cls == Long.class) {
                accessor = new LongArrayAccessor();
            }
            else if (cls == float.class || cls == Float.class) {
                accessor = new FloatArrayAccessor();
            }
            else if (cls == double.class || cls == Double.class) {
                accessor = new DoubleArrayAccessor();
            }
        }
        else {

            if (cls == boolean.class || cls == Boolean.class) {
                accessor = new BooleanArrayAccessor();
            }
            else if (cls == char.class || cls == Character.class) {
                accessor = new CharArrayAccessor();
            }
        }

        // Reached for classes that are neither primitive nor boxed, and for Number subtypes other
        // than the six boxed ones, such as BigDecimal; these use the Object[] accessor.
        if (accessor == null) {
            accessor = new ObjectArrayAccessor<T>();
        }
    }

    public T get(Object array, int index) {
        // A null array yields the default value given at construction, without touching the
        // accessor.
        return array == null ? defaultValue : accessor.get(array, index);
    }

    public void set(Object array, int index, T value) {
        accessor.set(array, index, value);
    }
}
