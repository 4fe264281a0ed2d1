/*
 * I/O exception for a path whose directory cannot be reached; the no-argument constructor uses a
 * fixed message and the others pass the caller's message and cause to the parent.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO;

import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class DirectoryNotFoundException extends IOException {
    private static final String defaultMessage = "Attempted to access a path that is not on the disk.";

    public DirectoryNotFoundException() {
        super("Attempted to access a path that is not on the disk.");
    }

    public DirectoryNotFoundException(String message) {
        super(message);
    }

    public DirectoryNotFoundException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
