/*
 * Object holding a RectangleF that both getState and setState pass through Clone; setState throws
 * NullPointerException on null.
 */
package com.aspose.python.pdf.internal.drawing3;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

public final class StateHolder extends ObjectBase {
    private RectangleF state;

    public StateHolder() {
        // Starting with a fresh RectangleF lets getState work before any setState call.
        state = new RectangleF();
    }

    public RectangleF getState() {
        return (RectangleF) state.Clone();
    }

    public void setState(RectangleF value) {
        state = (RectangleF) value.Clone();
    }
}
