package com.aspose.barcode.generation;

/**
 * Specifies whether the checksum of a barcode is used.
 */
public enum EnableChecksum {
    /**
     * Uses the checksum when the symbology requires it and leaves it out otherwise.
     */
    DEFAULT(0),
    /**
     * Always uses the checksum where the symbology allows it.
     */
    YES(1),
    /**
     * Never uses an optional checksum.
     */
    NO(2);

    private final int value;

    EnableChecksum(int value) {
        this.value = value;
    }

    /**
     * Gets the integer value of this enum constant.
     */
    public int getValue() { return value; }

    /**
     * Returns the enum constant from the given integer value.
     *
     * @param value the integer value
     * @return the corresponding enum constant
     * @throws IllegalArgumentException if no constant matches the value
     */
    public static EnableChecksum fromValue(int value) {
        for (EnableChecksum e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("Unknown EnableChecksum value: " + value);
    }
}
