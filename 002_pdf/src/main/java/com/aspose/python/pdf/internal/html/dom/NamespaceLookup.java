package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.dom.names.Namespaces;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * The DOM algorithms that find the namespace of a prefix and a prefix of a namespace in scope at
 * a node, from the element names and xmlns attributes of the node and its ancestors.
 */
final class NamespaceLookup {
    private NamespaceLookup() {
    }

    /**
     * The namespace the prefix (null for the default namespace) is bound to at the node, or null.
     */
    static String lookupNamespaceURI(Node node, String prefix) {
        if (StringHelper.isNullOrEmpty(prefix))
            prefix = null;
        if ("xml".equals(prefix))
            return Namespaces.Xml;
        if ("xmlns".equals(prefix))
            return Namespaces.XmlNs;
        Element element = scopeElement(node);
        while (element != null) {
            if (element.getNamespaceURI() != null && StringHelper.equals(element.getPrefix(), prefix))
                return element.getNamespaceURI();
            Attr attr = prefix == null
                    ? element.getAttributeNodeNS(Namespaces.XmlNs, "xmlns")
                    : element.getAttributeNodeNS(Namespaces.XmlNs, prefix);
            if (attr != null && (prefix != null ? "xmlns".equals(attr.getPrefix()) : attr.getPrefix() == null))
                return StringHelper.isNullOrEmpty(attr.getValue()) ? null : attr.getValue();
            element = element.getParentElement();
        }
        return null;
    }

    /**
     * A prefix bound to the namespace at the node, or null.
     */
    static String lookupPrefix(Node node, String namespaceURI) {
        if (StringHelper.isNullOrEmpty(namespaceURI))
            return null;
        Element element = scopeElement(node);
        while (element != null) {
            if (StringHelper.equals(namespaceURI, element.getNamespaceURI()) && element.getPrefix() != null)
                return element.getPrefix();
            for (Attr attr : element.getAttributes()) {
                if ("xmlns".equals(attr.getPrefix()) && StringHelper.equals(namespaceURI, attr.getValue()))
                    return attr.getLocalName();
            }
            element = element.getParentElement();
        }
        return null;
    }

    static boolean isDefaultNamespace(Node node, String namespaceURI) {
        if (StringHelper.isNullOrEmpty(namespaceURI))
            namespaceURI = null;
        return StringHelper.equals(namespaceURI, lookupNamespaceURI(node, null));
    }

    /**
     * The element whose scope applies: the node itself, the document element of a document, the
     * owner element of an attribute, else the parent element.
     */
    private static Element scopeElement(Node node) {
        switch (node.getNodeType()) {
            case Node.ELEMENT_NODE:
                return (Element) node;
            case Node.DOCUMENT_NODE:
                return ((Document) node).getDocumentElement();
            case Node.ATTRIBUTE_NODE:
                return ((Attr) node).getOwnerElement();
            case Node.DOCUMENT_TYPE_NODE:
            case Node.DOCUMENT_FRAGMENT_NODE:
                return null;
            default:
                return node.getParentElement();
        }
    }
}
