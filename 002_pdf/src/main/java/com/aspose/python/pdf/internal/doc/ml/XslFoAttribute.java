/*
 * An XmlWordAttribute for XSL-FO output whose getPrefix always returns an empty string and whose
 * getNs always returns the XSL-FO namespace, whatever the inherited fields hold, so setPrefix and
 * setNs have no effect through these getters; each constructor forwards to the base.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.enums.EnumValue;

public class XslFoAttribute extends XmlWordAttribute
{
    @Override
    public String getPrefix()
    {
        return "";
    }

    @Override
    public String getNs()
    {
        return "http://www.w3.org/1999/XSL/Format";
    }

    public XslFoAttribute(String name, String value)
    {
        super(name, value);

    }

    public XslFoAttribute(String name, EnumValue value)
    {
        super(name, value);
    }

    public XslFoAttribute(String name)
    {
        super(name);
    }

    public XslFoAttribute(String name, IXmWordElementSimple value)
    {
        super(name, value);
    }
}
