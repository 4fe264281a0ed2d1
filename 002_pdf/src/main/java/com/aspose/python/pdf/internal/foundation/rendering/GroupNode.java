/*
 * Scene graph group that holds child nodes added through StateNode and carries the settings for
 * compositing them: clipping, isolation, opacity, render flags, blend mode and a soft mask. Both
 * accept methods ask the visitor to enter the group, and only if it agrees do they visit the
 * children and then close the group. copy puts the attributes, id and settings into a new group,
 * without the children or the tag.
 */
package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.ms.System.Serializable2;

/**
 * Composite scene graph node that groups child nodes.
 */
@Serializable2
public class GroupNode extends StateNode {
    private Object tag;
    private boolean clipping;
    private boolean isolated;
    private Float opacity;
    /**
     * The group kind, a BlendMode2 value.
     */
    private int renderFlags = BlendMode2.None;
    /**
     * The blend mode the group is composited with (0 normal).
     */
    private int blendMode;
    /**
     * Every new group starts with an empty soft mask, whose backdrop is black; setSoftMask may
     * replace it with null, and copy allows for that.
     */
    private SoftMask softMask = new SoftMask();

    public GroupNode() {
    }

    /**
     * Children are added in argument order.
     */
    public GroupNode(ApsNode... nodes) {
        for (ApsNode n : nodes) {
            addChild(n);
        }
    }

    @Override
    public void accept(NodeVisitor theVisitor) {
        // When visitGroup returns false, neither the children nor endVisitGroup are visited.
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

    public int getBlendMode() {
        return blendMode;
    }

    public void setBlendMode(int value) {
        blendMode = value;
    }

    public SoftMask getSoftMask() {
        return softMask;
    }

    public void setSoftMask(SoftMask value) {
        softMask = value;
    }

    public GroupNode copy() {
        GroupNode copy = new GroupNode();
        for (AttributeCollection.Attribute attribute : getAttributes()) {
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

    /**
     * The soft mask settings of a mask group: the backdrop colour the mask content is drawn over,
     * kept as the colour's components (1 gray, 3 RGB or 4 CMYK bytes).
     */
    public static final class SoftMask {
        private byte[] tag;

        public void setTag(byte[] value) {
            tag = value;
        }

        /**
         * The backdrop colour; black when no components are set.
         */
        public Color2 getBackdrop() {
            if (tag == null) {
                return Color2.fromArgb(0, 0, 0);
            }
            // The & 0xFF reads each signed byte as 0 to 255, so a byte of -1 becomes 255; a single
            // component is used as gray for all three channels.
            switch (tag.length) {
                case 1:
                    return Color2.fromArgb(tag[0] & 0xFF, tag[0] & 0xFF, tag[0] & 0xFF);
                case 3:
                    return Color2.fromArgb(tag[0] & 0xFF, tag[1] & 0xFF, tag[2] & 0xFF);
                case 4: {
                    int k = tag[3] & 0xFF;
                    // Each RGB channel is (255 - colour) * (255 - K) / 255 with integer division,
                    // so C 0, M 255, Y 0, K 51 gives 204, 0, 204.
                    return Color2.fromArgb((255 - (tag[0] & 0xFF)) * (255 - k) / 255,
                            (255 - (tag[1] & 0xFF)) * (255 - k) / 255, (255 - (tag[2] & 0xFF)) * (255 - k) / 255);
                }
                // Any other length, including zero, also yields black.
                default:
                    return Color2.fromArgb(0, 0, 0);
            }
        }

        public SoftMask copy() {
            SoftMask copy = new SoftMask();
            // Cloning the array keeps later changes to either mask's component bytes from reaching
            // the other.
            copy.tag = tag == null ? null : tag.clone();
            return copy;
        }
    }
}
