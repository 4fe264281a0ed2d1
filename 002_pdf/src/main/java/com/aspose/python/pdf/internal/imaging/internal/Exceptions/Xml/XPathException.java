/*
 * Exception for XPath errors; it keeps the message and optional cause in SystemException and reads
 * them back unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Xml;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class XPathException extends SystemException
{
    public XPathException()
    {
        super("");
    }

    public XPathException(String message, Exception innerException)
    {
        super(message, innerException);
    }

    /**
     * Same as the two-argument form, with no cause.
     */
    public XPathException(String message)
    {
        super(message, null);
    }

    @Override
    public String getMessage()
    {
        return super.getMessage();
    }
}
