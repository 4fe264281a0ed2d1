package com.aspose.python.pdf.internal.imaging.internal.exceptions;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;

/**
 * An argument outside its allowed range, thrown with a message that says why.
 */
public class ArgumentRangeException extends ArgumentOutOfRangeException {
    public ArgumentRangeException(String message) {
        super(message, (Throwable) null);
    }
}
