/*
 * Lists drawing units, each tied to a fixed int code that getValue returns and fromValue maps back
 * to the unit.
 */
package com.aspose.barcode.generation;

public enum GraphicsUnit {
    WORLD(0),
    DISPLAY(1),
    PIXEL(2),
    POINT(3),
    INCH(4),
    DOCUMENT(5),
    MILLIMETER(6),
    ;

    private final int value;

    GraphicsUnit(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static GraphicsUnit fromValue(int value) {
        // Scans values() in order. An unknown code throws IllegalArgumentException rather than
        // returning null.
        for (GraphicsUnit e : values()) {
            if (e.getValue() == value) return e;
        }
        throw new IllegalArgumentException("Unknown GraphicsUnit value: " + value);
    }
}
