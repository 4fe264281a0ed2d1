/*
 * Exception base for XML errors that takes only a source string, which it passes to the base
 * Exception constructor.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Xml;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;

public class XmlBaseException extends Exception
{
    public XmlBaseException(String source)
    {
        super(source);
    }
}
