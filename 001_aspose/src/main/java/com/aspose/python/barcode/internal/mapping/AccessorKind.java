package com.aspose.python.barcode.internal.mapping;

/**
 * Represents an enum with possible method kinds marked with {@link PropertyAccessor}.
 *
 */
public enum AccessorKind {
    /**
     * Type of marked method, that get value from the mapped property.
     */
    GETTER,
    /**
     * Type of marked method, that set value to the mapped property.
     */
    SETTER;

    /**
     * Returns all entries from this enum.
     *
     * @return array with all entries from this enum.
     */
    public static AccessorKind[] getAll() {
        // The caller gets its own array, so changing it affects no other caller.
        return values().clone();
    }

    public static AccessorKind parse(String string) {
        // The name must match a constant exactly, case included. An unknown name throws
        // IllegalArgumentException and a null name throws NullPointerException.
        return AccessorKind.valueOf(AccessorKind.class, string);
    }
}
