package com.aspose.python.pdf.internal.ms.System;

/**
 * An operation failed in a way that trying it again may mend (for want of memory that can be
 * freed): the retry loops (retry.RetryHandler) catch it and try once more.
 */
public class RecoverableException extends SystemException2 {
    public RecoverableException(String message) {
        super(message);
    }

    public RecoverableException(String message, Throwable cause) {
        super(message, cause);
    }
}
