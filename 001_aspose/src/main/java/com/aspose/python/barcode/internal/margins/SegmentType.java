/*
 * Three segment kinds; copyValues returns a fresh array and fromName throws for unknown names.
 */
package com.aspose.python.barcode.internal.margins;

public enum SegmentType {
    LINE,

    QUAD,

    CURVE;

    public static SegmentType[] copyValues() {
        return values().clone();
    }

    public static SegmentType fromName(String name) {
        return Enum.valueOf(SegmentType.class, name);
    }
}
