/*
 * Reads, writes and measures the elements of Java arrays whose element type is known only at run
 * time. It keeps one accessor per primitive element type and falls back to a shared Object[]
 * accessor for every other type. Callers get an accessor once with forType, then pass it the raw
 * array and an index. Each method casts the array to its own array type, so passing an array of
 * another type throws ClassCastException. Reads box the primitive element, and writes coerce the
 * given value into the element type through ValueConverter.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrayaccess;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.FormatProvider;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;

import java.util.HashMap;

public abstract class ElementAccessor {

    /**
     * Keys are primitive class objects such as int.class, so a wrapper type like Integer.class
     * finds no entry and gets the Object accessor. The map is filled once in the static block and
     * only read afterwards.
     */
    private final static HashMap<Class, ElementAccessor> accessorsByType = new HashMap<>();

    private final static ElementAccessor objectAccessor = new ObjectArrayAccessor();

    static
    {
        accessorsByType.put(byte.class, new ByteArrayAccessor());
        accessorsByType.put(short.class, new ShortArrayAccessor());
        accessorsByType.put(int.class, new IntArrayAccessor());
        accessorsByType.put(long.class, new LongArrayAccessor());
        accessorsByType.put(char.class, new CharArrayAccessor());
        accessorsByType.put(float.class, new FloatArrayAccessor());
        accessorsByType.put(double.class, new DoubleArrayAccessor());
        accessorsByType.put(boolean.class, new BooleanArrayAccessor());
    }

    /**
     * An index outside 0..length-1 throws ArrayIndexOutOfBoundsException from the array access
     * itself.
     */
    public abstract int getLength(Object array);
    public abstract Object getElement(Object array, int index);
    public abstract void setElement(Object array, int index, Object value);

    // Element types without a primitive accessor are handled as Object[].
    public static ElementAccessor forType(Class type)
    {
        // HashMap.get accepts a null key, so a null type also yields the Object accessor.
        ElementAccessor accessor = accessorsByType.get(type);
        return (accessor == null) ? objectAccessor : accessor;
    }

    public static ElementAccessor getObjectAccessor() {
        return objectAccessor;
    }

    private static class ObjectArrayAccessor extends ElementAccessor {
        /**
         * Array covariance lets any reference array, such as String[], pass the Object[] cast.
         * Storing a value of the wrong element type still throws ArrayStoreException.
         */
        public int getLength(Object array) { return ((Object[]) array).length; }

        public Object getElement(Object array, int index)
        { return ((Object[]) array)[index]; }

        // Wrapped arrays are stored as their underlying raw array.
        public void setElement(Object array, int index, Object value)
        {
            // Other values, including null, are stored unchanged.
            if (value instanceof SystemArray)
                ((Object[]) array)[index] = SystemArray.getRawArray((SystemArray) value);
            else
                ((Object[]) array)[index] = value;
        }
    }

    private static class BooleanArrayAccessor extends ElementAccessor
    {
        public int getLength(Object array) { return ((boolean[]) array).length; }

        /**
         * Returns a boxed Boolean, and the other primitive accessors likewise return their wrapper
         * type.
         */
        public Object getElement(Object array, int index)
        { return ((boolean[]) array)[index]; }

        public void setElement(Object array, int index, Object value)
        { ((boolean[]) array)[index] = ValueConverter.ToBoolean(value, (FormatProvider) null); }
    }

    private static class DoubleArrayAccessor extends ElementAccessor
    {
        public int getLength(Object array) { return ((double[]) array).length; }

        public Object getElement(Object array, int index)
        { return ((double[]) array)[index]; }

        public void setElement(Object array, int index, Object value) {
            // A Character is stored as its numeric code without going through ValueConverter, so
            // 'A' becomes 65.0. A null value throws NullPointerException at getClass before any
            // store.
            if (value.getClass().equals(Character.class))
                ((double[]) array)[index] = (double)(char)value;
            else
            ((double[]) array)[index] = ValueConverter.ToDouble(value, null);
        }
    }

    private static class FloatArrayAccessor extends ElementAccessor
    {
        public int getLength(Object array) { return ((float[]) array).length; }

        public Object getElement(Object array, int index)
        { return ((float[]) array)[index]; }

        public void setElement(Object array, int index, Object value) {
            // The Character case mirrors the double accessor, so 'A' becomes 65.0f. A null value
            // fails the same way at getClass.
            if (value.getClass().equals(Character.class))
                ((float[]) array)[index] = (float)(char)value;
            else
                ((float[]) array)[index] = ValueConverter.ToSingle(value, null);
        }
    }

    private static class CharArrayAccessor extends ElementAccessor
    {
        public int getLength(Object array) { return ((char[]) array).length; }

        public Object getElement(Object array, int index)
        { return ((char[]) array)[index]; }

        /**
         * Any conversion of numbers or strings to a char is done by ValueConverter.
         */
        public void setElement(Object array, int index, Object value)
        { ((char[]) array)[index] = ValueConverter.ToChar(value, null); }
    }

    private static class LongArrayAccessor extends ElementAccessor
    {
        public int getLength(Object array) { return ((long[]) array).length; }

        public Object getElement(Object array, int index)
        { return ((long[]) array)[index]; }

        /**
         * Narrowing and range handling for the long result come from ValueConverter.ToInt64.
         */
        public void setElement(Object array, int index, Object value)
        { ((long[]) array)[index] = ValueConverter.ToInt64(value, null); }
    }

    private static class IntArrayAccessor extends ElementAccessor
    {
        public int getLength(Object array) { return ((int[]) array).length; }

        public Object getElement(Object array, int index)
        { return ((int[]) array)[index]; }

        /**
         * Range handling for values that don't fit an int is left to ValueConverter.ToInt32.
         */
        public void setElement(Object array, int index, Object value)
        { ((int[]) array)[index] = ValueConverter.ToInt32(value, null); }
    }

    private static class ShortArrayAccessor extends ElementAccessor
    {
        public int getLength(Object array) { return ((short[]) array).length; }

        public Object getElement(Object array, int index)
        { return ((short[]) array)[index]; }

        /**
         * Range handling for the short result is left to ValueConverter.ToInt16.
         */
        public void setElement(Object array, int index, Object value)
        { ((short[]) array)[index] = ValueConverter.ToInt16(value, null); }
    }

    private static class ByteArrayAccessor extends ElementAccessor
    {
        public int getLength(Object array) { return ((byte[]) array).length; }

        /**
         * Java bytes are signed, so the boxed Byte read back lies in -128..127.
         */
        public Object getElement(Object array, int index)
        { return ((byte[]) array)[index]; }

        public void setElement(Object array, int index, Object value)
        { ((byte[]) array)[index] = ValueConverter.ToByte(value, null); }
    }
}
