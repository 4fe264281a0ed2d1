package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * Class InternalHelper.
 */
public class InternalHelper
{

    /**
     * Creates a new pdf exception.
     *
     * @param value value
     * @return the pdf exception
     */
    public static PdfException newPdfException(SystemException2 value)
    {
        // The cause is kept, and the message is left to PdfException.
        return new PdfException(value);
    }

    /**
     * Creates a new pdf exception.
     *
     * @param message message
     * @param value value
     * @return the pdf exception
     */
    public static PdfException newPdfException(String message, Throwable value)
    {
        return new PdfException(message, value);
    }

    /**
     * Creates a new pdf out of memory exception.
     * @param message the message
     * @param value the value
     * @return the pdf out of memory exception
     */
    public static PdfOutOfMemoryException newPdfOutOfMemoryException(String message, Throwable value)
    {
        // The parameter is typed Throwable, so this always selects the public (String, Throwable)
        // constructor even when value is a OutOfMemoryException.
        return new PdfOutOfMemoryException(message, value);
    }

    /**
     * Creates a new pdf out of memory exception.
     * @param value the value
     * @return the pdf out of memory exception
     */
    public static PdfOutOfMemoryException newPdfOutOfMemoryException(OutOfMemoryException value)
    {
        // This reaches the package-private OutOfMemoryException constructor, letting code outside this
        // package wrap a cause with the default message.
        return new PdfOutOfMemoryException(value);
    }
}
