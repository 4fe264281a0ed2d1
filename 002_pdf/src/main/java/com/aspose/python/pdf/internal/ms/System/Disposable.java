package com.aspose.python.pdf.internal.ms.System;

/**
 * An object that holds resources to be released by an explicit call to dispose().
 */
public interface Disposable {
    /**
     * Releases the resources; calling it again does nothing.
     */
    void dispose();
}
