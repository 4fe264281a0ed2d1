package com.aspose.python.pdf.internal.delegates;

/**
 * Sets a value on an instance, e.g. a script property on the object it belongs to. An
 * implementation gives set or invoke (the same step under the name some callers use); each
 * passes to the other.
 *
 * @param <T> the instance type.
 * @param <V> the value type.
 */
public interface PropertySetter<T, V> {
    default void set(T instance, V value) {
        invoke(instance, value);
    }

    default void invoke(T instance, V value) {
        set(instance, value);
    }
}
