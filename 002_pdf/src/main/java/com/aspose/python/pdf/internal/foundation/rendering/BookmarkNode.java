package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.ms.System.SystemType;

/*
 * Leaf node of a bookmark in the page content.
 */
public class BookmarkNode extends ApsNode {
    @Override
    public void accept(NodeVisitor theVisitor) {
        theVisitor.visitBookmark(this);
    }

    @Override
    public void accept(CanvasRenderer theVisitor) {
        theVisitor.visitBookmark(this);
    }

    /**
     * The node has no child nodes.
     */
    @Override
    public ApsNode findChildren(SystemType target) {
        return null;
    }
}
