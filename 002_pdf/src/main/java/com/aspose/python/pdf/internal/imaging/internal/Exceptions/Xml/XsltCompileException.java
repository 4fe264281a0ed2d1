/*
 * XSLT exception subtype for compile errors; all message building happens in XsltException.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Xml;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;
import com.aspose.python.pdf.internal.imaging.internal.xml.XPathNavigator;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class XsltCompileException extends XsltException
{
    public XsltCompileException()
    {
    }

    public XsltCompileException(String message)
    {
        super(message);
    }

    public XsltCompileException(String message, Exception innerException)
    {
        super(message, innerException);
    }

    public XsltCompileException(Exception inner, String sourceUri, int lineNumber, int linePosition)
    {
        super(lineNumber != 0 ? "{0} at {1}({2},{3}). See InnerException for details." : "{0}.", "XSLT compile error", inner,
              lineNumber, linePosition, sourceUri);
    }

    public XsltCompileException(String message, Exception innerException, XPathNavigator nav)
    {
        super(message, innerException, nav);
    }
}
