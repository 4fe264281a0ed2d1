/*
 * Base for keyword converters between CSS text and a ConvertibleValue type T. Subclasses supply
 * the typed tryParse and format, and this class adapts them to the untyped parse and format of
 * CssValueConverter. parse3 builds a one-slot array of T by reflection, lets tryParse fill it, and
 * turns a failed parse into ArgumentException.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.common.ConvertibleValue;

import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;

public abstract class EnumConverter<T extends ConvertibleValue> implements CssValueConverter {
	public abstract boolean tryParse(String text, T[] result);

	public T parse3(String value) {
		Object T_result = null;
		// The array's element type is read from the runtime class, so that class must extend
		// EnumConverter directly with a concrete type argument; otherwise the ParameterizedType
		// cast in getElementType fails.
		T[] t_result = newArray(getClass(), 1);

		// The element type is fixed by the subclass's type argument, so a typed array is built
		// here for tryParse to fill.
		if (!tryParse((String) value, t_result)) {
			// Unrecognised text throws rather than returning null, so callers that want a soft
			// failure must call tryParse themselves.
			throw new ArgumentException((String) "value");
		}
		T_result = t_result[0];
		return (T) T_result;
	}

	public abstract String format(T value);

	// Reads the type argument T from the concrete converter's generic superclass.
	public static Class<? extends ConvertibleValue> getElementType(Class clazz) {
		// Index 0 is the sole type argument of EnumConverter.
		return (Class) ((ParameterizedType) clazz.getGenericSuperclass())
				.getActualTypeArguments()[0];
	}

	@SuppressWarnings("unchecked")
	public T[] newArray(Class clazz, int size) {
		// The double cast only satisfies the compiler; the created array's runtime type is the
		// subclass's element type.
		return (T[]) (ConvertibleValue[]) Array.newInstance(getElementType(clazz), size);
	}

	@Override
	public Object parse(String value) {
		return parse3((String) value);
	}

	@Override
	public String format(Object value) {
		// T is erased here, so a value of the wrong type is rejected only when the subclass's own
		// format receives it, as a ClassCastException.
		return format((T) value);
	}

}
