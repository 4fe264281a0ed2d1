package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/*
 * Scene graph node that carries drawing state for its content: a transform and a clip path.
 * Renderers apply both before the node's content and restore them after.
 */
public abstract class StateNode extends CompositeNode {
    private Matrix2 mTransform;
    private GraphicElement mClip;

    /**
     * The node's own transform; null for none.
     */
    public Matrix2 getTransform() {
        return mTransform;
    }

    public void setTransform(Matrix2 value) {
        mTransform = value;
    }

    /**
     * The path the content is clipped to; null for none.
     */
    public GraphicElement getClip() {
        return mClip;
    }

    public void setClip(GraphicElement value) {
        mClip = value;
    }
}
