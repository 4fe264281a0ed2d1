package com.aspose.python.barcode.internal.numparse;

import java.lang.reflect.Array;

/**
 * Reads and writes the elements of a Java array whose element type is known: forObjects for
 * arrays of references, forClass for any element class, primitive ones included. Primitive
 * elements are read boxed and written from a boxed value.
 */
public abstract class ElementAccessor {
    private static final ElementAccessor OBJECTS = new ElementAccessor() {
        @Override
        public int getLength(Object array) {
            return ((Object[]) array).length;
        }

        @Override
        public Object get(Object array, int index) {
            return ((Object[]) array)[index];
        }

        @Override
        public void set(Object array, int index, Object value) {
            ((Object[]) array)[index] = value;
        }
    };

    private static final ElementAccessor PRIMITIVES = new ElementAccessor() {
        @Override
        public int getLength(Object array) {
            return Array.getLength(array);
        }

        @Override
        public Object get(Object array, int index) {
            return Array.get(array, index);
        }

        @Override
        public void set(Object array, int index, Object value) {
            Array.set(array, index, value);
        }
    };

    public static ElementAccessor forObjects() {
        return OBJECTS;
    }

    public static ElementAccessor forClass(Class<?> elementClass) {
        return elementClass != null && elementClass.isPrimitive() ? PRIMITIVES : OBJECTS;
    }

    public abstract int getLength(Object array);

    public abstract Object get(Object array, int index);

    public abstract void set(Object array, int index, Object value);
}
