package com.aspose.python.barcode.internal.mapping;

/**
 * Represents an enum with possible kinds of mappings marked with {@link Mapping}.
 *
 */
public enum MappingKind {
    /**
     * Indicates a direct relation between the original method and the marked one.
     */
    DIRECT,
    /**
     * Indicates a enum class.
     */
    ENUM_VALUE,
    /**
     * Indicates a generated class of an interface.
     */
    WRAPPER,
    /**
     * Indicates a generated class of a collection.
     */
    COLLECTION,
    /**
     * Indicates an unsupported kind of mapping.
     */
    UNSUPPORTED;

    /**
     * Returns all entries from this enum.
     *
     * @return array with all entries from this enum.
     */
    public static MappingKind[] getAll() {
        // The caller gets its own array, so changing it affects no other caller.
        return values().clone();
    }

    public static MappingKind parse(String string) {
        // The name must match a constant exactly, case included, for example "WRAPPER". An unknown
        // name throws IllegalArgumentException and a null name throws NullPointerException.
        return MappingKind.valueOf(MappingKind.class, string);
    }
}
