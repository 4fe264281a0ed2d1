package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.threading.WaitHandle;

/**
 * The result of a piece of work that may run on: its state object, its wait handle and whether it
 * is done (isEmpty while it runs).
 */
public interface ValueHolder {
    Object getObject();

    /** The handle a caller waits on until the work ends (closed once the result is used). */
    WaitHandle getTypeInfo();

    boolean isNullable();

    boolean isEmpty();
}
