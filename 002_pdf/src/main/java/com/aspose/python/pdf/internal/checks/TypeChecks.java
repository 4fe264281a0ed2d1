package com.aspose.python.pdf.internal.checks;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.dom.Node;

/**
 * Type tests of the DOM code: the .NET "is" operator and the node type test.
 */
public final class TypeChecks {
    private TypeChecks() {
    }

    public static boolean isOfType(Object value, Class<?> cls) {
        return TypeHelper.isOfType(value, cls);
    }

    /**
     * True when node is not null and has the given node type (Node.ELEMENT_NODE, ...).
     */
    public static boolean isNodeType(Node node, int nodeType) {
        return node != null && node.getNodeType() == nodeType;
    }
}
