package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.canvas.CanvasRenderer;

/*
 * Canvas node of the scene graph: a group of child nodes drawn under the group's transform and
 * clip.
 */
public class GraphicGroup extends StateNode {
    public GraphicGroup() {
    }

    /**
     * Sets the group's clip geometry: the content after it is clipped to the path.
     */
    public void setContent(GraphicElement clip) {
        setClip(clip);
    }

    /**
     * The clip geometry set with setContent; null for none.
     */
    public GraphicElement getContent() {
        return getClip();
    }

    @Override
    public void accept(NodeVisitor theVisitor) {
        theVisitor.visitCanvasStart(this);
        super.accept(theVisitor);
        theVisitor.visitCanvasEnd(this);
    }

    @Override
    public void accept(CanvasRenderer theVisitor) {
        theVisitor.visitCanvasStart(this);
        super.accept(theVisitor);
        theVisitor.visitCanvasEnd(this);
    }
}
