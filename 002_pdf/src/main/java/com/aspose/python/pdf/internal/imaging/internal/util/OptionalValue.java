/*
 * A holder that tracks whether a value was set. The hasValue flag, not the value itself, decides
 * presence.
 */
package com.aspose.python.pdf.internal.imaging.internal.util;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class OptionalValue<T> {
    /**
     * Constructs an empty instance.
     */
    public OptionalValue() {
        this.hasValue = false;
    }

    /**
     * Constructs an instance with the value present.
     */
    public OptionalValue(T value) {
        this.setValue(value);
    }

    private T value;

    public final T getValue() {
        return value;
    }

    public final void setValue(T value) {
        this.value = value;
        // A null value still counts as present.
        hasValue = true;
    }

    private boolean hasValue;

    public final boolean isPresent() {
        return hasValue;
    }

    public static <T> T unwrap(OptionalValue<T> value) {
        // Returns the raw field, so an empty instance yields null.
        return value.value;
    }

    public static <T> OptionalValue<T> of(T value) {
        return new OptionalValue<>(value);
    }

    @Override
    public String toString() {
        // A null value renders as an empty string whether or not it is present.
        if (value == null) {
            return StringHelper.Empty;
        }
        return value.toString();
    }
}
