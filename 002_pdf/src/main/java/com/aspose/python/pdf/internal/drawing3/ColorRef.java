/*
 * Holds one ColorState by reference, so several holders may share the same state.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class ColorRef extends ObjectBase {
    private ColorState state;

    public final ColorState getState() {
        return state;
    }

    public final void setState(ColorState value) {
        state = value;
    }
}
