/*
 * Object wrapping a single short value, stored and returned unchanged.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class ShortHolder extends ObjectBase {
    private short value;

    public final short getValue() {
        return value;
    }

    public final void setValue(short value) {
        this.value = value;
    }
}
