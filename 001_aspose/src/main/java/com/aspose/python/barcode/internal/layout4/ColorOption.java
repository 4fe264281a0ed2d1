package com.aspose.python.barcode.internal.layout4;

import com.aspose.python.barcode.internal.arrays.BooleanHelper;
import com.aspose.python.barcode.internal.drawing.Element2;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/** A translatable representation of a modifiable color. */
public class ColorOption extends LayoutItem {

    /** The represented color. */
    public Color2 color = Color2.getDefaultColor().copy();

    /** Flag designating whether the color should be used. */
    public boolean enabled = false;

    /** Initializes a new instance of the class. */
    public ColorOption(Element2 item) {
        // The element's handle becomes the color, and the option starts disabled.
        this(0, item.getHandle().copy(), false);
    }

    /** Initializes a new instance of the class. */
    public ColorOption(Color2 color) {
        this(0, color.copy(), false);
    }

    /** Initializes a new instance of the class. */
    public ColorOption(Color2 color, boolean enabled) {
        this(0, color.copy(), enabled);
    }

    /** Initializes a new instance of the class. */
    public ColorOption(int order, Color2 color, boolean enabled) {
        super(order);
        this.color = color.copy();
        this.enabled = enabled;
    }

    /** Initializes a new instance of the class. */
    public ColorOption(ColorOption other) {
        super(other);
        this.color = other.color.copy();
        this.enabled = other.enabled;
    }

    /** Initializes a new instance of the class. */
    public ColorOption(int order, ColorOption other) {
        // Copies everything from other, then replaces only the placement order.
        this(other);
        this.order = order;
    }

    /** Compares this instance to another for content compatibility. No containers are compared. */
    public boolean matches(LayoutItem item) {
        ColorOption other = NumberUtil.asType(item, ColorOption.class);
        if (null == other) {
            return false;
        }
        // Unlike equals, this ignores order, so items at different positions with the same color
        // and flag still match.
        return (this.color.equals(NumberUtil.box(other.color)) && BooleanHelper.areEqual(this.enabled, other.enabled));
    }

    /** Determines whether two instances are equal. */
    public boolean equals(Object obj) {
        ColorOption other = NumberUtil.asType(obj, ColorOption.class);
        if (null == other) {
            return false;
        }
        // This is the same content test as matches, plus the placement order checked by
        // LayoutItem.
        return (this.color.equals(NumberUtil.box(other.color)) && BooleanHelper.areEqual(this.enabled, other.enabled) &&
                super.equals(obj));
    }

    /** Returns a hash code for this instance. */
    public int hashCode() {
        // XOR of the fields equals compares, with order included through super.
        return super.hashCode() ^ this.color.hashCode() ^ Boolean.hashCode(this.enabled);
    }
}
