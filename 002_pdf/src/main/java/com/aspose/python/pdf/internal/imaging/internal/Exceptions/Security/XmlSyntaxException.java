/*
 * Exception for invalid XML syntax. The line-number constructors build the message from fixed
 * templates, while the other constructors take the caller's message as given.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Security;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public final class XmlSyntaxException extends SystemException
{
    public XmlSyntaxException()
    {
    }

    public XmlSyntaxException(int lineNumber)
    {
        super(StringHelper.format("Invalid syntax on line {0}.", new Object[] { lineNumber }));
    }

    public XmlSyntaxException(int lineNumber, String message)
    {
        super(StringHelper.format("Invalid syntax on line {0} - {1}.", new Object[] { lineNumber, message }));
    }

    public XmlSyntaxException(String message)
    {
        super(message);
    }

    public XmlSyntaxException(String message, Exception inner)
    {
        super(message, inner);
    }
}
