package com.aspose.python.barcode.internal.layout4;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/** A translatable representation of a color and an on-off state. */
public class ColorToggle extends ValueBase {

    /** The represented color. */
    public Color2 color = Color2.getInitialColor().copy();

    /** Flag designating if the color should be active. */
    public boolean enabled = true;

    /** Initializes a new instance of the class. */
    public ColorToggle(Color2 color, boolean enabled) {
        // Holds the result of copy(), not the argument itself.
        this.color = color.copy();
        this.enabled = enabled;
    }

    /** Initializes a new instance of the class. */
    public ColorToggle(ColorToggle other) {
        this.color = other.color.copy();
        this.enabled = other.enabled;
    }

    /** Determines whether two instances are equal. */
    public boolean equals(Object obj) {
        ColorToggle other = NumberUtil.asType(obj, ColorToggle.class);
        if (null == other) {
            return false;
        }
        // Both fields must match. hashCode combines the same two fields, so equal instances hash
        // alike.
        return (this.color.equals(NumberUtil.box(other.color)) && this.enabled == other.enabled);
    }

    /** Returns a hash code for this instance. */
    public int hashCode() {
        // This is the XOR of the color hash and the flag hash, so a field added to equals must be
        // added here too.
        return this.color.hashCode() ^ Boolean.hashCode(this.enabled);
    }
}
