package com.aspose.python.pdf.internal.html.dom.traversal.filters;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;

/**
 * Accepts the elements whose tag name is one of the names, compared without case ("TH", "TD").
 */
public class NameListFilter extends NodeFilter {
    private final String[] names;

    public NameListFilter(String... names) {
        this.names = names;
    }

    @Override
    public short acceptNode(Node node) {
        if (node.getNodeType() != Node.ELEMENT_NODE)
            return FILTER_SKIP;
        String tagName = ((Element) node).getTagName();
        for (String name : names) {
            if (name.equalsIgnoreCase(tagName))
                return FILTER_ACCEPT;
        }
        return FILTER_SKIP;
    }
}
