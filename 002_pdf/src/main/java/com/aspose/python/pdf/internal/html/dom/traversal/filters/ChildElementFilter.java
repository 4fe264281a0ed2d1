package com.aspose.python.pdf.internal.html.dom.traversal.filters;

import com.aspose.python.pdf.internal.html.dom.Node;

/**
 * Accepts the element children of a node; deeper nodes are rejected with their subtrees.
 */
public class ChildElementFilter extends NodeFilter {
    private final Node parent;

    public ChildElementFilter(Node parent) {
        this.parent = parent;
    }

    @Override
    public short acceptNode(Node node) {
        if (node.getParentNode() != parent)
            return FILTER_REJECT;
        return node.getNodeType() == Node.ELEMENT_NODE ? FILTER_ACCEPT : FILTER_SKIP;
    }
}
