/*
 * Tests each node against one fixed id: it passes only elements whose getId matches that id by
 * StringHelper.areEqual, and skips every other node.
 */
package com.aspose.python.pdf.internal.html.dom.traversal.filters;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Accepts the elements whose id is the one given.
 */
public class ElementIdFilter extends NodeFilter {
    private final String id;

    public ElementIdFilter(String id) {
        this.id = id;
    }

    @Override
    public short acceptNode(Node node) {
        // FILTER_SKIP, not FILTER_REJECT, is returned, so by the DOM traversal rules a walker
        // still visits the children of a skipped node.
        if (node.getNodeType() != Node.ELEMENT_NODE)
            return FILTER_SKIP;
        return StringHelper.areEqual(((Element) node).getId(), id) ? FILTER_ACCEPT : FILTER_SKIP;
    }
}
