/*
 * Walks a rendered node tree and replaces each path that has a fill pattern and lies inside a
 * canvas with a group holding a pattern node sized to the path's bounds. visitCanvasStart and
 * visitCanvasEnd keep a stack so that currentCanvas is the innermost open canvas, visitPathStart
 * records what to swap, and visitPageEnd applies the swaps after the walk so that children are not
 * changed while they are being visited.
 */
package com.aspose.python.pdf.internal.aps;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.CompositeNode;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.NodeVisitor;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import java.util.ArrayDeque;

class ApsNodeCollector extends NodeVisitor {
    private GraphicGroup currentCanvas = null;
    private ArrayDeque<GraphicGroup> canvasStack = new ArrayDeque<GraphicGroup>();
    /**
     * Each entry is {canvas, path, replacement}, and visitPageEnd relies on that index order.
     */
    private GenericList<CompositeNode[]> pendingNodes = new GenericList<CompositeNode[]>();

    // Collected replacements are applied once the whole page has been visited.
    @Override
    public void visitPageEnd(FontStretchValue page) {
        for (CompositeNode[] item : pendingNodes) {
            item[0].removeChild(item[1]);
            item[0].addChild((ApsNode) item[2]);
        }
        // Cleared so the next page starts with no pending swaps.
        pendingNodes.clear();
    }

    @Override
    public void visitCanvasStart(GraphicGroup canvas) {
        canvasStack.push(canvas);
        this.currentCanvas = canvas;
    }

    @Override
    public void visitCanvasEnd(GraphicGroup canvas) {
        canvasStack.poll();
        // peek returns null once the outermost canvas ends, which stops visitPathStart from
        // recording paths.
        this.currentCanvas = canvasStack.peek();
    }

    @Override
    public void visitPathStart(GraphicElement path) {
        if (path.getFillPattern() != null && this.currentCanvas != null) {
            GraphicGroup copy = new GraphicGroup();
            // The pattern node is sized to the bounds that LayoutVisitor measures for the path.
            RectangleF boundingBox = LayoutVisitor.measure(path).getBounds();
            copy.addChild(LayoutVisitor.createPatternNode(path.getFillPattern(), boundingBox.getBounds()));
            pendingNodes.addItem(new CompositeNode[]{this.currentCanvas, path, copy});
        }
    }
}
