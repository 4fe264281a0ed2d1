package com.aspose.python.pdf.internal.html.dom.traversal.filters;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.names.Namespaces;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Accepts the elements with a qualified name ("*" for any): HTML elements of the HTML namespace
 * compare without case, all others exactly.
 */
public class TagNameFilter extends NodeFilter {
    private final String name;

    public TagNameFilter(String name) {
        this.name = name;
    }

    @Override
    public short acceptNode(Node node) {
        if (node.getNodeType() != Node.ELEMENT_NODE)
            return FILTER_SKIP;
        if ("*".equals(name))
            return FILTER_ACCEPT;
        Element element = (Element) node;
        boolean matches = StringHelper.equals(Namespaces.Html, element.getNamespaceURI())
                ? element.getTagName().equalsIgnoreCase(name)
                : element.getTagName().equals(name);
        return matches ? FILTER_ACCEPT : FILTER_SKIP;
    }
}
