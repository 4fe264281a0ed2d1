package com.aspose.python.pdf.internal.xmlparsing;

import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import java.util.Iterator;

/**
 * A node of an XML document, on top of the JDK's DOM. Node types follow XmlNodeType: 1 element,
 * 2 attribute, 3 text, 4 CDATA, 7 processing instruction, 8 comment, 9 document, 10 document
 * type, 11 fragment, 17 XML declaration. Each DOM node has exactly one wrapper, so wrappers can be
 * compared by identity.
 */
public class XmlNode implements Iterable<XmlNode> {
    private static final String WRAPPER_KEY = XmlNode.class.getName();

    final org.w3c.dom.Node node;

    XmlNode(org.w3c.dom.Node node) {
        this.node = node;
        node.setUserData(WRAPPER_KEY, this, null);
    }

    /**
     * The wrapper of a DOM node (made on first use), or null for null.
     */
    static XmlNode wrap(org.w3c.dom.Node n) {
        if (n == null)
            return null;
        Object w = n.getUserData(WRAPPER_KEY);
        if (w != null)
            return (XmlNode) w;
        switch (n.getNodeType()) {
            case org.w3c.dom.Node.DOCUMENT_NODE:
                return new XmlDocument((org.w3c.dom.Document) n);
            case org.w3c.dom.Node.ELEMENT_NODE:
                return new XmlElement((org.w3c.dom.Element) n);
            case org.w3c.dom.Node.ATTRIBUTE_NODE:
                return new PdfEntry((org.w3c.dom.Attr) n);
            case org.w3c.dom.Node.TEXT_NODE:
            case org.w3c.dom.Node.CDATA_SECTION_NODE:
                return new XmlText(n);
            case org.w3c.dom.Node.PROCESSING_INSTRUCTION_NODE:
                return new XmlProcessingInstruction((org.w3c.dom.ProcessingInstruction) n);
            default:
                return new XmlNode(n);
        }
    }

    public int getNodeType() {
        return node.getNodeType();
    }

    /**
     * The qualified name; "#text", "#comment" and "#document" for those nodes.
     */
    public String getName() {
        return node.getNodeName();
    }

    public String getQualifiedName() {
        return getName();
    }

    public String getLocalName() {
        String ln = node.getLocalName();
        if (ln != null)
            return ln;
        String n = node.getNodeName();
        int colon = n.indexOf(':');
        return colon < 0 ? n : n.substring(colon + 1);
    }

    public String getPrefix() {
        String p = node.getPrefix();
        if (p != null)
            return p;
        if (node.getLocalName() == null) {
            String n = node.getNodeName();
            int colon = n.indexOf(':');
            if (colon > 0 && n.charAt(0) != '#')
                return n.substring(0, colon);
        }
        return "";
    }

    public String getNamespaceURI() {
        String ns = node.getNamespaceURI();
        if (ns == null && node.getLocalName() == null && node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
            String p = getPrefix();
            ns = node.lookupNamespaceURI(p.length() == 0 ? null : p);
        }
        return ns == null ? "" : ns;
    }

    public String getNamespaceUri() {
        return getNamespaceURI();
    }

    public String getNamespace() {
        return getNamespaceURI();
    }

    /**
     * The value of an attribute, text, CDATA, comment or processing instruction; the text of an
     * element (as the XMP and schema readers and writers take an element's value); null for a
     * document.
     */
    public String getValue() {
        return node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE ? node.getTextContent() : node.getNodeValue();
    }

    public void setValue(String value) {
        if (node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
            node.setTextContent(value);
        } else {
            node.setNodeValue(value);
        }
    }

    /**
     * The concatenated text of the node and all its descendants.
     */
    public String getInnerText() {
        String t = node.getTextContent();
        return t == null ? "" : t;
    }

    public void setInnerText(String value) {
        node.setTextContent(value);
    }

    public String getText() {
        return getInnerText();
    }

    public XmlNodeList getChildNodes() {
        return new XmlNodeList(node.getChildNodes());
    }

    public XmlNodeList getChildren() {
        return getChildNodes();
    }

    public Iterator<XmlNode> iterator() {
        return getChildNodes().iterator();
    }

    public int getChildCount() {
        return node.getChildNodes().getLength();
    }

    public boolean hasChildNodes() {
        return node.hasChildNodes();
    }

    /**
     * Writes the node through the writer: an element with its attributes (namespace declarations
     * included) and its children, text, CDATA, a comment or a processing instruction; a document
     * writes its children.
     */
    public void writeTo(AnnotationWriter writer) {
        writeNode(node, writer);
    }

    private static void writeNode(org.w3c.dom.Node current, AnnotationWriter writer) {
        switch (current.getNodeType()) {
            case org.w3c.dom.Node.ELEMENT_NODE:
                writer.writeStartElement(current.getNodeName());
                org.w3c.dom.NamedNodeMap attributes = current.getAttributes();
                for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
                    writer.writeAttribute(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
                }
                for (org.w3c.dom.Node child = current.getFirstChild(); child != null; child = child.getNextSibling()) {
                    writeNode(child, writer);
                }
                writer.writeEndElement();
                break;
            case org.w3c.dom.Node.TEXT_NODE:
                writer.writeString(current.getNodeValue());
                break;
            case org.w3c.dom.Node.CDATA_SECTION_NODE:
                writer.writeCData(current.getNodeValue());
                break;
            case org.w3c.dom.Node.COMMENT_NODE:
                writer.writeComment(current.getNodeValue());
                break;
            case org.w3c.dom.Node.PROCESSING_INSTRUCTION_NODE:
                writer.writeProcessingInstruction(current.getNodeName(), current.getNodeValue());
                break;
            case org.w3c.dom.Node.DOCUMENT_NODE:
                for (org.w3c.dom.Node child = current.getFirstChild(); child != null; child = child.getNextSibling()) {
                    writeNode(child, writer);
                }
                break;
            default:
                break;
        }
    }

    /** Whether the node holds no elements (only text, or nothing): a simple XMP property's element. */
    public boolean isSimple() {
        for (org.w3c.dom.Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
                return false;
            }
        }
        return true;
    }

    /** Whether the node holds elements: a structure's or an array's element. */
    public boolean isContainer() {
        return !isSimple();
    }

    /** Whether the node has attributes (only an element can have them). */
    public boolean hasAttributes() {
        return node.hasAttributes();
    }

    public XmlNode getFirstChild() {
        return wrap(node.getFirstChild());
    }

    public XmlNode getLastChild() {
        return wrap(node.getLastChild());
    }

    public XmlNode getNextSibling() {
        return wrap(node.getNextSibling());
    }

    public XmlNode getPreviousSibling() {
        return wrap(node.getPreviousSibling());
    }

    /**
     * The RDF container of an XMP property (its rdf:Bag, rdf:Seq or rdf:Alt): the first child
     * element in the RDF namespace; null when it has none.
     */
    public XmlNode getRdfRoot() {
        for (XmlNode child = getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == 1 && "http://www.w3.org/1999/02/22-rdf-syntax-ns#".equals(child.getNamespaceURI())) {
                return child;
            }
        }
        return null;
    }

    public XmlNode getParentNode() {
        if (node.getNodeType() == org.w3c.dom.Node.ATTRIBUTE_NODE)
            return null;
        return wrap(node.getParentNode());
    }

    public XmlNode getParent() {
        return getParentNode();
    }

    public XmlDocument getOwnerDocument() {
        return (XmlDocument) wrap(node.getOwnerDocument());
    }

    /** The document the node belongs to (the same as getOwnerDocument). */
    public XmlDocument getDocument() {
        return getOwnerDocument();
    }

    /**
     * The attributes of an element; null for any other node.
     */
    public XmlAttributeCollection getAttributes() {
        if (node.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE)
            return null;
        return new XmlAttributeCollection((org.w3c.dom.Element) node);
    }

    public XmlAttributeCollection getNodeAttributes() {
        return getAttributes();
    }

    public XmlNode appendChild(XmlNode child) {
        node.appendChild(adopt(child).node);
        return child;
    }

    public XmlNode insertBefore(XmlNode child, XmlNode refChild) {
        node.insertBefore(adopt(child).node, refChild == null ? null : refChild.node);
        return child;
    }

    public XmlNode removeChild(XmlNode child) {
        node.removeChild(child.node);
        return child;
    }

    public XmlNode replaceChild(XmlNode newChild, XmlNode oldChild) {
        node.replaceChild(adopt(newChild).node, oldChild.node);
        return oldChild;
    }

    private XmlNode adopt(XmlNode child) {
        org.w3c.dom.Document doc = node.getNodeType() == org.w3c.dom.Node.DOCUMENT_NODE
            ? (org.w3c.dom.Document) node : node.getOwnerDocument();
        if (child.node.getOwnerDocument() != doc)
            throw new IllegalArgumentException("The node to be inserted is from a different document context.");
        return child;
    }

    /**
     * The namespace URI bound to prefix in scope at this node, or null.
     */
    public String lookupNamespace(String prefix) {
        return node.lookupNamespaceURI(prefix == null || prefix.length() == 0 ? null : prefix);
    }

    public XmlNode selectSingleNode(String xpath) {
        return selectSingleNode(xpath, null);
    }

    /**
     * The first node matching the XPath expression, with prefixes resolved by the manager.
     */
    public XmlNode selectSingleNode(String xpath, XmlNamespaceManager namespaces) {
        try {
            return wrap((org.w3c.dom.Node) compile(namespaces).evaluate(xpath, node, XPathConstants.NODE));
        } catch (XPathExpressionException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public XmlNodeList selectNodes(String xpath) {
        return selectNodes(xpath, null);
    }

    public XmlNodeList selectNodes(String xpath, XmlNamespaceManager namespaces) {
        try {
            return new XmlNodeList((org.w3c.dom.NodeList) compile(namespaces).evaluate(xpath, node, XPathConstants.NODESET));
        } catch (XPathExpressionException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    private static XPath compile(final XmlNamespaceManager namespaces) {
        XPath xp = XPathFactory.newInstance().newXPath();
        if (namespaces != null) {
            xp.setNamespaceContext(new NamespaceContext() {
                public String getNamespaceURI(String prefix) {
                    String uri = namespaces.lookupNamespace(prefix);
                    return uri == null ? "" : uri;
                }

                public String getPrefix(String uri) {
                    return namespaces.lookupPrefix(uri);
                }

                public Iterator<String> getPrefixes(String uri) {
                    return java.util.Collections.singletonList(namespaces.lookupPrefix(uri)).iterator();
                }
            });
        }
        return xp;
    }

    public String getOuterXml() {
        return XmlDocument.serialize(node);
    }

    @Override
    public String toString() {
        return getName();
    }
}
