package com.aspose.python.pdf.internal.ms.System;

/**
 * Called when an asynchronous operation completes; the argument is the operation's result.
 */
public interface AsyncCallback {
    void invoke(Object asyncResult);
}
