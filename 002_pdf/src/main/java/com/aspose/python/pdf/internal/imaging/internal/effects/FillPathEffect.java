/*
 * On each draw, converts the stored graphics path into a vector path and passes it with the
 * converted brush to the graphics context.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.render4.GraphicsPathConverter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;

/**
 * The inside of a path, painted with a brush.
 */
public class FillPathEffect extends BrushEffect {
    /**
     * Unset until setPath, and kept by reference; it is converted anew on every draw rather than
     * once when set.
     */
    private GraphicsPath path;

    public GraphicsPath getPath() {
        return path;
    }

    public void setPath(GraphicsPath value) {
        path = value;
    }

    @Override
    public void draw(GraphicsContext context) {
        context.drawTextShape(toBrush(getBrush()), GraphicsPathConverter.toPath(path));
    }
}
