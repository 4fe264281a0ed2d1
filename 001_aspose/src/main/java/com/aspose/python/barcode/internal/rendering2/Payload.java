/*
 * Record that pairs an AbstractItem source with an integer length.
 */
package com.aspose.python.barcode.internal.rendering2;

public final class Payload extends BaseRecord {
    private AbstractItem source;
    /**
     * Set independently of the source, and nothing here derives it from the source item.
     */
    private int length;

    public final AbstractItem getSource() {
        return source;
    }

    public final void setSource(AbstractItem value) {
        source = value;
    }

    public final void setLength(int value) {
        length = value;
    }

    public final int getLength() {
        return length;
    }
}
