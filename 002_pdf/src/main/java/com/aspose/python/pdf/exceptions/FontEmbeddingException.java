package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * The exception that is thrown when a font cannot be embedded.
 */
public final class FontEmbeddingException extends SystemException2
{
    public FontEmbeddingException(String message)
    {
        super(message);
    }
}
