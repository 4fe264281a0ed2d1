package com.aspose.python.barcode.internal.stroke;

/**
 * One outline piece. On flush the left side is drawn front to back and the right side back to
 * front.
 */
public class Stroke {
    private ItemList leftSide = new LinkedItemList();
    private ItemList rightSide = new LinkedItemList();

    /**
     * Copies both sides deeply, so a cap can consume its copy without touching the stroker's
     * segments.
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
}
