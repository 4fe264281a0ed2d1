package com.aspose.python.pdf.internal.ms.System;

/**
 * Thrown when a method call is not valid for the object's current state, for example a set on a
 * read-only instance.
 */
public class CharacterException extends SystemException2 {
    public CharacterException() {
        super("Operation is not valid due to the current state of the object.");
    }

    public CharacterException(String message) {
        super(message);
    }

    public CharacterException(String message, Throwable cause) {
        super(message, cause);
    }
}
