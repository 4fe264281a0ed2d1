package com.aspose.python.barcode.internal.layout4;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/** A translatable representation of rendering options. */
public abstract class LayoutItem {

    /** Placement order of the item. */
    public int order = 0;

    /** Initializes a new instance of the class. */
    public LayoutItem() {
    }

    /** Initializes a new instance of the class. */
    public LayoutItem(int order) {
        this.order = order;
    }

    /** Initializes a new instance of the class. */
    public LayoutItem(LayoutItem other) {
        this.order = other.order;
    }

    /** Compares this instance to another for content compatibility. No containers are compared. */
    public abstract boolean matches(LayoutItem item);

    /** Determines whether two instances are equal. */
    public boolean equals(Object obj) {
        LayoutItem other = NumberUtil.asType(obj, LayoutItem.class);
        if (null == other) {
            return false;
        }
        // Only order is compared here, and subclasses AND their own fields with this result.
        return DigitFormat.areEqual(this.order, other.order);
    }

    /** Returns a hash code for this instance. */
    public int hashCode() {
        // Subclasses XOR their fields into this value, so equal instances still hash alike.
        return this.order;
    }
}
