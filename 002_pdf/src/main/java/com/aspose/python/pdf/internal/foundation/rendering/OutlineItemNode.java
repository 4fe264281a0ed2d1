package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.ms.System.SystemType;

/*
 * Leaf node of a document outline item in the page content.
 */
public class OutlineItemNode extends ApsNode {
    @Override
    public void accept(NodeVisitor theVisitor) {
        theVisitor.visitOutlineItem(this);
    }

    @Override
    public void accept(CanvasRenderer theVisitor) {
        theVisitor.visitOutlineItem(this);
    }

    /**
     * The node has no child nodes.
     */
    @Override
    public ApsNode findChildren(SystemType target) {
        return null;
    }
}
