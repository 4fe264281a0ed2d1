package com.aspose.python.pdf.internal.system;

/**
 * Called when an asynchronous operation finishes.
 */
public interface AsyncCallback {
    void invoke(AsyncResult result);
}
