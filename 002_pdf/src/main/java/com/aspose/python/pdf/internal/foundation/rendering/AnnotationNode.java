package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.ms.System.SystemType;

/**
 * A named place on a page of the scene graph (its id) that links can lead to: the point it marks.
 */
public class AnnotationNode extends ApsNode {
    private final PointF location;

    public AnnotationNode(String id, PointF location) {
        setId(id);
        this.location = location;
    }

    public PointF getLocation() {
        return location;
    }

    /** The node draws nothing, so visitors have nothing to visit. */
    @Override
    public void accept(NodeVisitor theVisitor) {
    }

    @Override
    public void accept(CanvasRenderer theVisitor) {
    }

    @Override
    public ApsNode findChildren(SystemType target) {
        return null;
    }
}
