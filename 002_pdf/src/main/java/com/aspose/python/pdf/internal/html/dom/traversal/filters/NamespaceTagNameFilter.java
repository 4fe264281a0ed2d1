package com.aspose.python.pdf.internal.html.dom.traversal.filters;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Accepts the elements with a namespace and local name; the wildcard string matches any
 * namespace or any local name, and an empty namespace means none.
 */
public class NamespaceTagNameFilter extends NodeFilter {
    private final String namespaceURI;
    private final String localName;
    private final String wildcard;

    public NamespaceTagNameFilter(String namespaceURI, String localName, String wildcard) {
        this.namespaceURI = StringHelper.isNullOrEmpty(namespaceURI) ? null : namespaceURI;
        this.localName = localName;
        this.wildcard = wildcard;
    }

    @Override
    public short acceptNode(Node node) {
        if (node.getNodeType() != Node.ELEMENT_NODE)
            return FILTER_SKIP;
        Element element = (Element) node;
        boolean namespaceMatches = StringHelper.equals(wildcard, namespaceURI) || StringHelper.equals(namespaceURI, element.getNamespaceURI());
        boolean nameMatches = StringHelper.equals(wildcard, localName) || StringHelper.equals(localName, element.getLocalName());
        return namespaceMatches && nameMatches ? FILTER_ACCEPT : FILTER_SKIP;
    }
}
