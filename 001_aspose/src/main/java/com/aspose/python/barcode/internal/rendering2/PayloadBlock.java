/*
 * Element that wraps a Block payload with an index and reports its size.
 */
package com.aspose.python.barcode.internal.rendering2;

public class PayloadBlock extends BaseElement {
    private Block payload;
    private int index;

    public final Block getPayload() {
        return payload;
    }

    public final void setPayload(Block value) {
        payload = value;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    /**
     * Adds 4 to the payload's computed size, so a payload of 10 gives 14. Throws
     * NullPointerException before setPayload is called.
     */
    public int getSize() {
        return 4 + payload.computeSize();
    }
}
