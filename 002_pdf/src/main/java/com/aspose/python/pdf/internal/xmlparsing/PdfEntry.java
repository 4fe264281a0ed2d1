package com.aspose.python.pdf.internal.xmlparsing;

/**
 * An attribute of an element: a qualified name and a text value.
 */
public class PdfEntry extends XmlNode {
    PdfEntry(org.w3c.dom.Attr attr) {
        super(attr);
    }

    public XmlElement getOwnerElement() {
        return (XmlElement) XmlNode.wrap(((org.w3c.dom.Attr) node).getOwnerElement());
    }

    @Override
    public String getValue() {
        return ((org.w3c.dom.Attr) node).getValue();
    }

    @Override
    public void setValue(String value) {
        ((org.w3c.dom.Attr) node).setValue(value);
    }

    /** The attribute's value, as a DOM node's value is named. */
    public String getNodeValue() {
        return getValue();
    }
}
