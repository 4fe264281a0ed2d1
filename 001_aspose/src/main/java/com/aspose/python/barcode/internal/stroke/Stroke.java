/*
 * Holds one buffered outline segment as two item lists; the stroker writes the left side first to
 * last and the right side last to first. The add methods choose which end of a side to add to,
 * while the StrokeOutline methods always append.
 */
package com.aspose.python.barcode.internal.stroke;

public class Stroke implements StrokeOutline {
    private ItemList leftSide = new LinkedItemList();
    private ItemList rightSide = new LinkedItemList();

    /**
     * Both sides are copied item by item, so the copy is independent of this segment.
     */
    public Stroke copy() {
        Stroke c = new Stroke();
        c.leftSide = this.leftSide.copy();
        c.rightSide = this.rightSide.copy();
        return c;
    }

    public ItemList getLeft() {
        return this.leftSide;
    }

    public ItemList getRight() {
        return this.rightSide;
    }

    public void addLeftFirst(StrokeItem item) {
        this.leftSide.addFirst(item);
    }

    public void addLeftLast(StrokeItem item) {
        this.leftSide.addLast(item);
    }

    public void addRightFirst(StrokeItem item) {
        this.rightSide.addFirst(item);
    }

    public void addRightLast(StrokeItem item) {
        this.rightSide.addLast(item);
    }

    @Override
    public void leftLineTo(float x, float y) {
        addLeftLast(StrokeItem.lineTo(x, y));
    }

    @Override
    public void rightLineTo(float x, float y) {
        addRightLast(StrokeItem.lineTo(x, y));
    }

    @Override
    public void leftCurveTo(float c1x, float c1y, float c2x, float c2y, float x, float y) {
        // Coordinates are stored as c1, c2, then the end, which is the order apply passes to
        // curveTo.
        addLeftLast(StrokeItem.cubicTo(c1x, c1y, c2x, c2y, x, y));
    }

    @Override
    public void rightCurveTo(float c1x, float c1y, float c2x, float c2y, float x, float y) {
        addRightLast(StrokeItem.cubicTo(c1x, c1y, c2x, c2y, x, y));
    }
}
