/*
 * Static helpers for null-aware equality, reference comparison, text conversion and mapping values
 * to runtime type descriptors through NumberUtil.getType.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.util3.NumberUtil;

@com.aspose.python.barcode.internal.arrays.TypeMarker
public class TypeHelper {
    public static boolean equalsOrSame(Object o1, Object o2)
    {
        // Two nulls count as equal, while one null and one non-null never do; equals is only
        // called on non-null pairs.
        return o1 == o2 || (o1 != null && o2 != null && o1.equals(o2));
    }
    public static boolean isSameReference(Object o1, Object o2)
    {
        return o1 == o2;
    }

    /**
     * The text of the value, or "" for null, as .NET Convert.ToString(object).
     */
    public static String toString(Object value)
    {
        return value == null ? "" : value.toString();
    }

    public static boolean referenceEquals(Object o1, Object o2)
    {
        return o1 == o2;
    }
	
	public static RuntimeType typeOf(Object obj) {
		// Null has no class to look up, so it raises NullReferenceException.
		if (obj == null) throw new com.aspose.python.barcode.internal.exceptions.NullReferenceException();
		// A SystemArray is unwrapped first, so the type reported is that of the object
		// SystemArray.unwrap returns.
		if (obj instanceof SystemArray) {
			obj = SystemArray.unwrap((SystemArray)obj); 
		}
		return NumberUtil.getType(obj.getClass());	
	}
	
	/**
	 * The primitive overloads ignore the value; the compile-time type of the argument picks the
	 * overload, and so the descriptor.
	 */
	public static RuntimeType typeOf(byte value) {
		return NumberUtil.getType(byte.class);
	}
	
	public static RuntimeType typeOf(short value) {
		return NumberUtil.getType(short.class);
	}
	
	public static RuntimeType typeOf(int value) {
		return NumberUtil.getType(int.class);
	}
	
	public static RuntimeType typeOf(long value) {
		return NumberUtil.getType(long.class);
	}
	
	public static RuntimeType typeOf(char value) {
		return NumberUtil.getType(char.class);
	}
	
	public static RuntimeType typeOf(boolean value) {
		return NumberUtil.getType(boolean.class);
	}
	
	public static RuntimeType typeOf(float value) {
		return NumberUtil.getType(float.class);
	}
	
	public static RuntimeType typeOf(double value) {
		return NumberUtil.getType(double.class);
	}
	
}
