package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

/**
 * Maker-note data of a raw image that goes beyond the shot itself: the lens and mount state.
 */
public class Resources {
    private final DrawState drawState = new DrawState();

    public DrawState getDrawState() {
        return drawState;
    }
}
