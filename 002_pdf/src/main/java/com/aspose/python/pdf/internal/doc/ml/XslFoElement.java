/*
 * An XmlWordElement for XSL-FO output whose getPrefix always returns fo and whose getNs always
 * returns the XSL-FO namespace, overriding the fields. A prefix passed to the three-argument
 * constructor is stored but never reported by getPrefix. The other constructors forward unchanged.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.enums.EnumValue;

public class XslFoElement extends XmlWordElement
{
    @Override
    public String getPrefix()
    {
        return "fo";
    }

    @Override
    public String getNs()
    {
        return "http://www.w3.org/1999/XSL/Format";
    }

    public XslFoElement(String name, IXmlWordProperties properties)
    {
        super(name, properties);
    }

    public XslFoElement(String prefix, String name, IXmlWordProperties properties)
    {
        super(prefix, name, properties);
    }

    public XslFoElement(String name, String value)
    {
        super(name, value);
    }

    public XslFoElement(String name, boolean value)
    {
        super(name, value);
    }

    public XslFoElement(String name, EnumValue value)
    {
        super(name, value);
    }
}
