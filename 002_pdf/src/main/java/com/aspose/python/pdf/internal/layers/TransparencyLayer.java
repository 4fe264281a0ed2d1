package com.aspose.python.pdf.internal.layers;

import com.aspose.python.pdf.internal.colorspaces.ColorSpace;
import com.aspose.python.pdf.internal.device.GraphicsDevice;
import com.aspose.python.pdf.internal.drawing.CompositingGroup;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.l3f.OverprintEntry;

/**
 * A transparency group an XObject is drawn in (its Group dictionary): the device it is drawn on,
 * the group's colour space (null: the page's), and whether it is isolated and knockout. It is the
 * GroupState the device's beginGroup/endGroup open and close: a Group dictionary carries no opacity,
 * matrix or overprint entries of its own (the graphics state's alpha and the form's Matrix apply).
 */
public class TransparencyLayer implements CompositingGroup {
    private final GraphicsDevice graphics;
    private final ColorSpace colorSpace;
    private final boolean isolated;
    private final boolean knockout;

    public TransparencyLayer(GraphicsDevice graphics, ColorSpace colorSpace, boolean isolated, boolean knockout) {
        this.graphics = graphics;
        this.colorSpace = colorSpace;
        this.isolated = isolated;
        this.knockout = knockout;
    }

    public GraphicsDevice getGraphics() {
        return graphics;
    }

    public ColorSpace getColorSpace() {
        return colorSpace;
    }

    public boolean isIsolated() {
        return isolated;
    }

    public boolean isKnockout() {
        return knockout;
    }

    @Override
    public float getOpacity() {
        return 1f;
    }

    @Override
    public Matrix2 getMatrix() {
        return null;
    }

    /** The group is drawn from what the device draws inside it: no other source. */
    @Override
    public Object getSource() {
        return null;
    }

    @Override
    public boolean isKnockoutGroup() {
        return knockout;
    }

    @Override
    public boolean isIsolatedGroup() {
        return isolated;
    }

    @Override
    public OverprintEntry getContentOverprint() {
        return null;
    }

    @Override
    public Object getGroupOverprint() {
        return null;
    }
}
