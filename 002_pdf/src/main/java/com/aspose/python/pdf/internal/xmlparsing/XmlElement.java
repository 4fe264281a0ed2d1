package com.aspose.python.pdf.internal.xmlparsing;

/**
 * An element: a qualified name, attributes and child nodes.
 */
public class XmlElement extends XmlNode {
    XmlElement(org.w3c.dom.Element element) {
        super(element);
    }

    private org.w3c.dom.Element element() {
        return (org.w3c.dom.Element) node;
    }

    /**
     * The attribute's value, or "" when the element has no such attribute.
     */
    public String getAttribute(String name) {
        return element().getAttribute(name);
    }

    public String getAttribute(String localName, String namespaceUri) {
        return element().getAttributeNS(namespaceUri, localName);
    }

    public boolean hasAttribute(String name) {
        return element().hasAttribute(name);
    }

    public void setAttribute(String name, String value) {
        element().setAttribute(name, value);
    }

    public void setAttribute(String localName, String namespaceUri, String value) {
        String prefix = lookupPrefixFor(namespaceUri);
        element().setAttributeNS(namespaceUri, prefix == null ? localName : prefix + ":" + localName, value);
    }

    private String lookupPrefixFor(String namespaceUri) {
        return node.lookupPrefix(namespaceUri);
    }

    public void removeAttribute(String name) {
        element().removeAttribute(name);
    }

    public XmlNodeList getElementsByTagName(String name) {
        return new XmlNodeList(element().getElementsByTagName(name));
    }

    /**
     * An element's value is its text: setting it replaces the children with one text node.
     */
    @Override
    public void setValue(String value) {
        setInnerText(value);
    }
}
