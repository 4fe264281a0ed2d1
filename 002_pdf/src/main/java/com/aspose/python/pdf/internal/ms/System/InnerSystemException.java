package com.aspose.python.pdf.internal.ms.System;

/** An exception raised inside the system layer and carried as the inner exception of another. */
public class InnerSystemException extends SystemException2 {
    public InnerSystemException(String message) {
        super(message);
    }
}
