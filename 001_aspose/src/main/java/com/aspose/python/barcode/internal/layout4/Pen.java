package com.aspose.python.barcode.internal.layout4;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.drawing.LineDashStyle;
import com.aspose.python.barcode.internal.drawing.Shape2;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/** A translatable representation of a vector line. */
public class Pen extends LayoutItem {

    /** The represented color. */
    public Color2 color = Color2.getDefaultColor().copy();

    /** The represented pixel width. */
    public int width = 1;

    /** The represented line style. */
    public LineDashStyle penStyle = LineDashStyle.SOLID;

    /** Initializes a new instance of the class. */
    public Pen(Color2 color) {
        // Defaults to width 1 and a solid line.
        this(0, color.copy(), 1, LineDashStyle.SOLID);
    }

    /** Initializes a new instance of the class. */
    public Pen(Shape2 shape) {
        // Takes the shape's handle as the color and rounds its line width to whole pixels.
        this(0, shape.getHandle().copy(), (int) (MathHelper.roundHalfEven(shape.getLineWidth())), shape.getStyle());
    }

    /** Initializes a new instance of the class. */
    public Pen(Color2 color, float width, LineDashStyle style) {
        this(0, color.copy(), width, style);
    }

    /** Initializes a new instance of the class. */
    public Pen(int order, Color2 color, float width, LineDashStyle style) {
        super(order);
        this.color = color.copy();
        // Rounding is half-even: 1.5 and 2.5 both give 2, and 0.4 gives 0, so a thin line can end
        // up with width zero.
        this.width = (int) (MathHelper.roundHalfEven(width));
        this.penStyle = style;
    }

    /** Initializes a new instance of the class. */
    public Pen(Pen other) {
        super(other);
        this.color = other.color.copy();
        this.width = other.width;
        this.penStyle = other.penStyle;
    }

    /** Initializes a new instance of the class. */
    public Pen(int order, Pen other) {
        this(other);
        this.order = order;
    }

    /** Compares this instance to another for content compatibility. No containers are compared. */
    public boolean matches(LayoutItem item) {
        Pen other = NumberUtil.asType(item, Pen.class);
        if (null == other) {
            return false;
        }
        // Ignores order; equals adds it through LayoutItem.
        return (this.color.equals(NumberUtil.box(other.color)) && DigitFormat.areEqual(this.width, other.width) &&
                this.penStyle.equals(NumberUtil.box(other.penStyle)));
    }

    /** Determines whether two instances are equal. */
    public boolean equals(Object obj) {
        Pen other = NumberUtil.asType(obj, Pen.class);
        if (null == other) {
            return false;
        }
        return (this.color.equals(NumberUtil.box(other.color)) && DigitFormat.areEqual(this.width, other.width) &&
                this.penStyle.equals(NumberUtil.box(other.penStyle)) && super.equals(obj));
    }

    /** Returns a hash code for this instance. */
    public int hashCode() {
        // XOR of the same fields equals compares, with order included through super.
        return super.hashCode() ^ this.color.hashCode() ^ this.width ^ this.penStyle.hashCode();
    }
}
