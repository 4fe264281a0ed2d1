/*
 * Schema exception subtype for inference errors; it reuses the message building of
 * XmlSchemaException.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Xml;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class XmlSchemaInferenceException extends XmlSchemaException
{
    /**
     * Implicitly uses the base no-argument constructor, giving "XmlSchema error: A schema error
     * occurred.".
     */
    public XmlSchemaInferenceException()
    {
    }

    public XmlSchemaInferenceException(String message)
    {
        super(message);
    }

    public XmlSchemaInferenceException(String message, Exception innerException)
    {
        super(message, innerException);
    }

    /**
     * Passes line and column to the base as line number and position, with no schema object or
     * URI.
     */
    public XmlSchemaInferenceException(String message, Exception innerException, int line, int column)
    {
        super(message, innerException, line, column);
    }
}
