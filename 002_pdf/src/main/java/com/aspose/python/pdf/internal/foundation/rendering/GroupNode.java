package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.attributes2.Attribute2;

import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.ms.System.Serializable2;

/**
 * Composite scene graph node that groups child nodes.
 */
@Serializable2
public class GroupNode extends CompositeNode {
    private Object tag;
    private boolean clipping;
    private boolean isolated;
    private Float opacity;
    private int renderFlags;
    private BlendMode2 blendMode = BlendMode2.None;
    private RenderContext.RenderSettings softMask;

    public GroupNode() {
    }

    /**
     * Children are added in argument order. With no arguments the group starts empty.
     */
    public GroupNode(ApsNode... nodes) {
        for (ApsNode n : nodes) {
            addChild(n);
        }
    }

    @Override
    public void accept(NodeVisitor theVisitor) {
        // Children and endVisitGroup are reached only when visitGroup returns true. A visitor that
        // declines a group skips its whole subtree and receives no end call.
        if (theVisitor.visitGroup(this)) {
            super.accept(theVisitor);
            theVisitor.endVisitGroup(this);
        }
    }

    @Override
    public void accept(CanvasRenderer theVisitor) {
        if (theVisitor.visitGroup(this)) {
            super.accept(theVisitor);
            theVisitor.endVisitGroup(this);
        }
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object value) {
        tag = value;
    }

    public boolean isClipping() {
        return clipping;
    }

    public void setClipping(boolean value) {
        clipping = value;
    }

    public boolean isIsolated() {
        return isolated;
    }

    public void setIsolated(boolean value) {
        isolated = value;
    }

    /**
     * Null means no opacity has been set.
     */
    public Float getOpacity() {
        return opacity;
    }

    public void setOpacity(Float value) {
        opacity = value;
    }

    public int getRenderFlags() {
        return renderFlags;
    }

    public void setRenderFlags(int value) {
        renderFlags = value;
    }

    public BlendMode2 getBlendMode() {
        return blendMode;
    }

    public void setBlendMode(BlendMode2 value) {
        blendMode = value;
    }

    public RenderContext.RenderSettings getSoftMask() {
        return softMask;
    }

    public void setSoftMask(RenderContext.RenderSettings value) {
        softMask = value;
    }

    /**
     * The copy has none of the children and no tag. Attributes are re-added by name and value, and
     * the soft mask gets its own copy. The other settings are taken over as they are.
     */
    public GroupNode copy() {
        GroupNode copy = new GroupNode();
        for (Attribute2 attribute : getAttributes()) {
            copy.getAttributes().add(attribute.getName(), attribute.getValue());
        }

        copy.setId(getId());
        if (getSoftMask() != null) {
            copy.setSoftMask(getSoftMask().copy());
        }
        copy.setIsolated(isIsolated());
        copy.setClipping(isClipping());
        copy.setRenderFlags(getRenderFlags());
        copy.setBlendMode(getBlendMode());
        copy.setOpacity(getOpacity());
        return copy;
    }

}
