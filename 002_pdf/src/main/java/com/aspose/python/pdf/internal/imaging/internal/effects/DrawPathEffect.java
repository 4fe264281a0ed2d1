/*
 * Strokes a stored graphics path with the pen, converting it on each draw into the vector path
 * form the context draws.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.render4.GraphicsPathConverter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;

/**
 * The outline of a path, drawn with a pen.
 */
public class DrawPathEffect extends PenEffect {
    /**
     * Has no default; the path is converted as it stands when draw runs.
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
        context.drawShapeObject(getPen(), GraphicsPathConverter.toPath(path));
    }
}
