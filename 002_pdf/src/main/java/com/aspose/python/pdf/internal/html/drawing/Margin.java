package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.validation.Guard;

/**
 * Each of the four edges is always a non-null LengthOrAuto, because every setter rejects null.
 */
public class Margin implements Cloneable {
    private LengthOrAuto top;
    private LengthOrAuto right;
    private LengthOrAuto bottom;
    private LengthOrAuto left;

    /**
     * Creates a new instance of {@link com.aspose.python.pdf.internal.html.drawing.Margin} class with auto values for all edges.
     */
    public Margin() {
        // Each edge gets its own auto instance, so changing one edge does not affect another.
        this(new LengthOrAuto(), new LengthOrAuto(), new LengthOrAuto(), new LengthOrAuto());
    }

    /**
     * Creates a new instance of {@link com.aspose.python.pdf.internal.html.drawing.Margin} class with specified length value applied to all edges.
     *
     * @param anyMargin The pixel length to apply to all edges.
     */
    public Margin(int anyMargin) {
        // The int is taken as pixels and applied to all four edges.
        this(Unit.fromPixels(anyMargin));
    }

    /**
     * Creates a new instance of {@link com.aspose.python.pdf.internal.html.drawing.Margin} with specified length value applied to all edges.
     *
     * @param anyMargin The {@link com.aspose.python.pdf.internal.html.drawing.Length} length to apply to all edges.
     */
    public Margin(Length anyMargin) {
        // All four edges wrap the same Length instance, each in its own LengthOrAuto.
        this(anyMargin, anyMargin, anyMargin, anyMargin);
    }

    /**
     * Creates a new instance of {@link com.aspose.python.pdf.internal.html.drawing.Margin} class with specified length values supplied as pixels
     * of each edge.
     *
     * @param left   The pixel length to apply to left edge.
     * @param top    The pixel length to apply to top edge.
     * @param right  The pixel length to apply to right edge.
     * @param bottom The pixel length to apply to bottom edge.
     */
    public Margin(int left, int top, int right, int bottom) {
        // Parameters run left, top, right, bottom, which differs from the order the fields are
        // declared in.
        this(Unit.fromPixels(left), Unit.fromPixels(top), Unit.fromPixels(right), Unit.fromPixels(bottom));
    }

    /**
     * Creates a new instance of {@link com.aspose.python.pdf.internal.html.drawing.Margin} with specified length values applied to all edges.
     *
     * @param left   The {@link com.aspose.python.pdf.internal.html.drawing.Length} length value to apply to left edge.
     * @param top    The {@link com.aspose.python.pdf.internal.html.drawing.Length} length value to apply to top edge.
     * @param right  The {@link com.aspose.python.pdf.internal.html.drawing.Length} length value to apply to right edge.
     * @param bottom The {@link com.aspose.python.pdf.internal.html.drawing.Length} length value to apply to bottom edge.
     */
    public Margin(Length left, Length top, Length right, Length bottom) {
        this(LengthOrAuto.to_LengthOrAuto(left), LengthOrAuto.to_LengthOrAuto(top), LengthOrAuto.to_LengthOrAuto(right), LengthOrAuto.to_LengthOrAuto(bottom));
    }

    /**
     * The setters are independent, so assignment order does not matter. Argument order must match
     * left, top, right, bottom.
     */
    private Margin(LengthOrAuto left, LengthOrAuto top, LengthOrAuto right, LengthOrAuto bottom) {
        setTop(top);
        setRight(right);
        setBottom(bottom);
        setLeft(left);
    }

    /**
     * Gets or sets the top {@link com.aspose.python.pdf.internal.html.drawing.LengthOrAuto} value of the margin.
     *
     * @return Top {@link com.aspose.python.pdf.internal.html.drawing.LengthOrAuto} value of the margin.
     */
    public LengthOrAuto getTop() {
        return this.top;
    }

    public void setTop(LengthOrAuto value) {
        Guard.argumentNotNull(value, "value");
        top = value;
    }

    /**
     * Gets or sets the right {@link com.aspose.python.pdf.internal.html.drawing.LengthOrAuto} value of the margin.
     *
     * @return Right {@link com.aspose.python.pdf.internal.html.drawing.LengthOrAuto} value of the margin.
     */
    public LengthOrAuto getRight() {
        return this.right;
    }

    public void setRight(LengthOrAuto value) {
        Guard.argumentNotNull(value, "value");
        right = value;
    }

    /**
     * Gets or sets the bottom {@link com.aspose.python.pdf.internal.html.drawing.LengthOrAuto} value of the margin.
     *
     * @return Bottom {@link com.aspose.python.pdf.internal.html.drawing.LengthOrAuto} value of the margin.
     */
    public LengthOrAuto getBottom() {
        return this.bottom;
    }

    public void setBottom(LengthOrAuto value) {
        Guard.argumentNotNull(value, "value");
        bottom = value;
    }

    /**
     * Gets or sets the left {@link com.aspose.python.pdf.internal.html.drawing.LengthOrAuto} value of the margin.
     *
     * @return Left {@link com.aspose.python.pdf.internal.html.drawing.LengthOrAuto} value of the margin.
     */
    public LengthOrAuto getLeft() {
        return this.left;
    }

    public void setLeft(LengthOrAuto value) {
        Guard.argumentNotNull(value, "value");
        left = value;
    }

    /**
     * Gets the deep copy of current margin object.
     *
     * @return Deep clone of Margin object.
     */
    public Margin deepClone() {
        // memberwiseClone copies only references. Every edge is replaced below, so the copy shares
        // no LengthOrAuto with the source.
        Margin res = (Margin) memberwiseClone();
        // Non-auto edges are rebuilt from their value in points, so the copy holds points whatever
        // unit the source edge used.
        res.setLeft(getLeft().isAuto() ?
                new LengthOrAuto() :
                LengthOrAuto.to_LengthOrAuto(Unit.fromPoints(getLeft().getLength().getValue(UnitType.PT))));
        res.setRight(getRight().isAuto() ?
                new LengthOrAuto() :
                LengthOrAuto.to_LengthOrAuto(Unit.fromPoints(getRight().getLength().getValue(UnitType.PT))));
        res.setTop(getTop().isAuto() ?
                new LengthOrAuto() :
                LengthOrAuto.to_LengthOrAuto(Unit.fromPoints(getTop().getLength().getValue(UnitType.PT))));
        res.setBottom(getBottom().isAuto() ?
                new LengthOrAuto() :
                LengthOrAuto.to_LengthOrAuto(Unit.fromPoints(getBottom().getLength().getValue(UnitType.PT))));
        return res;
    }

    /**
     * Margin implements Cloneable, so the checked exception is only wrapped to satisfy the
     * signature.
     */
    protected Object memberwiseClone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
