package com.aspose.python.pdf.internal.ms.System;

/**
 * Base of the delegates (handlers and callbacks). A delegate that is invoked asynchronously keeps
 * the value of its last invocation with pushResult; its end method waits for the invocation and
 * reads the value back with peekResult.
 */
public abstract class Delegate {
    private volatile Object result;

    protected void pushResult(Object value) {
        result = value;
    }

    protected Object peekResult() {
        return result;
    }
}
