package com.aspose.python.pdf.internal.threading;

/**
 * A callback handed the state object of the operation it completes (AsyncOperation's completion).
 */
public interface StateCallback {
    void invoke(Object state);
}
