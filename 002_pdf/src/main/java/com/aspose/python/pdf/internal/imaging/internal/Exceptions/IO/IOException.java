/*
 * Base I/O exception for the file, directory and drive errors in this package, defaulting to "I/O
 * error occurred." when no message is given.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class IOException extends SystemException {
    public IOException() {
        super("I/O error occurred.");
    }

    public IOException(String message) {
        super(message);
    }

    public IOException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
