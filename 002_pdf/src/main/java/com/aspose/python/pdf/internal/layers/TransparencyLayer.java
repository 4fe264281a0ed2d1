package com.aspose.python.pdf.internal.layers;

import com.aspose.python.pdf.internal.colorspaces.ColorSpace;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/**
 * A transparency group an XObject is drawn in (its Group dictionary): the device it is drawn on,
 * the group's colour space (null: the page's), and whether it is isolated and knockout.
 */
public class TransparencyLayer {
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
}
