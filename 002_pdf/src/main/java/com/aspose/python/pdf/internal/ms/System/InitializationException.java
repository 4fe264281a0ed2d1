package com.aspose.python.pdf.internal.ms.System;

/**
 * Thrown when an object is used before it was set up, such as a facade bound to no document.
 */
public class InitializationException extends SystemException2 {
    public InitializationException(String message) {
        super(message);
    }
}
