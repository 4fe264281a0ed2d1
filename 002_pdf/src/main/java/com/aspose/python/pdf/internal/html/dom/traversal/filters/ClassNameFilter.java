/*
 * Filters a traversal down to elements that carry all of the requested classes, which are parsed
 * once in the constructor; a node that does not match is skipped, not rejected, so its descendants
 * are still visited.
 */
package com.aspose.python.pdf.internal.html.dom.traversal.filters;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;

/**
 * Accepts the elements whose class attribute holds every class of a white-space separated list;
 * an empty list matches nothing.
 */
public class ClassNameFilter extends NodeFilter {
    private final String[] classes;

    public ClassNameFilter(String classNames) {
        String trimmed = classNames == null ? "" : classNames.trim();
        // The input is trimmed first, so "  a b" splits into a and b with no empty leading token.
        classes = trimmed.length() == 0 ? new String[0] : trimmed.split("\\s+");
    }

    @Override
    public short acceptNode(Node node) {
        if (node.getNodeType() != Node.ELEMENT_NODE || classes.length == 0)
            return FILTER_SKIP;
        String attribute = ((Element) node).getAttribute("class");
        if (attribute == null)
            return FILTER_SKIP;
        String[] present = attribute.trim().split("\\s+");
        // Each requested class must appear among the element's classes; for a b against class " b
        // x a ", both are found and the node is accepted.
        for (String name : classes) {
            boolean found = false;
            for (String item : present) {
                if (item.equals(name)) {
                    found = true;
                    break;
                }
            }
            if (!found)
                return FILTER_SKIP;
        }
        return FILTER_ACCEPT;
    }
}
