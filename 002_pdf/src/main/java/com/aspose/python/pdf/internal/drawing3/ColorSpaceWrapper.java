/*
 * Same shape as ColorRef: an object that keeps a single ColorState reference.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class ColorSpaceWrapper extends ObjectBase {
    private ColorState state;

    public final ColorState getState() {
        return state;
    }

    public final void setState(ColorState value) {
        state = value;
    }
}
