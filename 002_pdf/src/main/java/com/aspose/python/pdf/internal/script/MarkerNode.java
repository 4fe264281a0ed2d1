/*
 * Visitable node with no data of its own; it hands itself to NodeVisitor.visit.
 */
package com.aspose.python.pdf.internal.script;

import com.aspose.python.pdf.internal.ms.System.Serializable;

@Serializable
public class MarkerNode extends VisitableNode {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

}
