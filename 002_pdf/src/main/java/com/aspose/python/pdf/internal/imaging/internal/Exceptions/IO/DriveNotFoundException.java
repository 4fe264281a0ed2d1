/*
 * I/O exception for a drive that is not available, with a fixed default message or a caller
 * message and optional inner cause.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO;

import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class DriveNotFoundException extends IOException {
    public DriveNotFoundException() {
        super("Attempted to access a drive that is not available.");
    }

    public DriveNotFoundException(String message) {
        super(message);
    }

    public DriveNotFoundException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
