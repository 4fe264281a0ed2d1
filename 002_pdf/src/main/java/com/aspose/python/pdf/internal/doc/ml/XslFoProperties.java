/*
 * Collects XSL-FO attributes and child elements for one element and links itself to an
 * XslFoElement built in the constructor, so that element's properties are this object;
 * to_XslFoElement returns the linked element for serialization.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class XslFoProperties implements IXmlWordProperties
{
    private GenericList<XslFoAttribute> attributes = new GenericList<XslFoAttribute>();
    private GenericList<XslFoElement> elements = new GenericList<XslFoElement>();

    /**
     * Also sets properties, so outside FO mode the serializer writes the value as a leaf and
     * ignores the properties, while in FO mode it takes the properties path and writes the value
     * as text.
     */
    public XslFoProperties(String name, String value)
    {
        element = new XslFoElement(name, value);
        element.setProperties(this);
    }

    public XslFoProperties(String name)
    {
        element = new XslFoElement(name, this);
    }

    public void addAttribute(XslFoAttribute attribute)
    {
        attributes.addItem(attribute);
    }

    public void addElement(XslFoElement element)
    {
        elements.addItem(element);
    }

    public XmlWordAttribute[] getAttributes()
    {
        return attributes.toArray(new XmlWordAttribute[0]);
    }

    public XmlWordElement[] getElements()
    {
        return elements.toArray(new XmlWordElement[0]);
    }

    private XslFoElement element;

    public static XslFoElement to_XslFoElement(XslFoProperties value)
    {
        return value.element;
    }
}
