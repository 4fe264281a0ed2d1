package com.aspose.python.pdf.internal.imaging.internal.state;

/**
 * An object whose position can be saved and later restored, so that a writer can go back over
 * output (a frame or strip written again) and continue from the saved point.
 */
public interface StatefulObject {
    Object saveState();

    void restoreState(Object state);
}
