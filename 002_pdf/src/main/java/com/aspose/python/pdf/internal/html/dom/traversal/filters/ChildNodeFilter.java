package com.aspose.python.pdf.internal.html.dom.traversal.filters;

import com.aspose.python.pdf.internal.html.dom.Node;

/**
 * Accepts the descendants of a node but not the node itself, e.g. to serialize only its
 * content.
 */
public class ChildNodeFilter extends NodeFilter {
    private final Node parent;

    public ChildNodeFilter(Node parent) {
        this.parent = parent;
    }

    @Override
    public short acceptNode(Node node) {
        return node == parent ? FILTER_SKIP : FILTER_ACCEPT;
    }
}
