/*
 * Concrete XML base exception: the no-argument form passes StringHelper.EMPTY as the source, and
 * the other form passes the given source through.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Xml;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class XmlDefaultException extends XmlBaseException
{
    public XmlDefaultException()
    {
        super(StringHelper.EMPTY);
    }

    public XmlDefaultException(String source)
    {
        super(source);
    }
}
