package com.aspose.python.pdf.internal.domutils;

import com.aspose.python.pdf.internal.html.dom.Node;

/**
 * Tree relations between DOM nodes.
 */
public final class NodeRelations {
    private NodeRelations() {
    }

    /**
     * True when node is ancestor itself or one of its descendants.
     */
    public static boolean isInclusiveDescendant(Node node, Node ancestor) {
        for (Node n = node; n != null; n = n.getParentNode()) {
            if (n == ancestor) {
                return true;
            }
        }
        return false;
    }
}
