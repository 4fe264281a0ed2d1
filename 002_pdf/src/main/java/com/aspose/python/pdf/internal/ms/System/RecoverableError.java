package com.aspose.python.pdf.internal.ms.System;

/**
 * The virtual machine ran out of memory during an operation that may succeed when tried again
 * after memory is freed (a large image allocated at once): the retry loops catch it.
 */
public class RecoverableError extends Error {
    public RecoverableError(Throwable cause) {
        super(cause);
    }
}
