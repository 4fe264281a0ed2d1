/*
 * Pairs an Anchor with an integer index; both are set and read separately.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Endpoint extends BaseRecord {
    /**
     * Null until setAnchor is called.
     */
    private Anchor anchor;
    private int index;

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    public final Anchor getAnchor() {
        return anchor;
    }

    public final void setAnchor(Anchor value) {
        anchor = value;
    }
}
