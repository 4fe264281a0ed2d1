/*
 * Export-specific subtype of ImageProcessingException that carries a message and, optionally, the
 * runtime exception that caused it.
 */
package com.aspose.python.pdf.internal.imaging.internal.exportexceptions;

import com.aspose.python.pdf.internal.errors.ImageProcessingException;

public class ExportException extends ImageProcessingException {

    public ExportException(String message) {
        super(message);
    }

    public ExportException(String message, RuntimeException reason) {
        super(message, reason);
    }

}
