package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.DefaultOptions;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;

/**
 * The outlines of the glyphs of a text, laid out as DrawStringEffect lays it out, drawn with a
 * one-unit pen of the brush.
 */
public class DrawStringOutlineEffect extends DrawStringEffect {
    @Override
    protected void draw(GraphicsContext context, FontLoader fontLoader, DefaultOptions options) {
        VectorPath path = new VectorPath();
        path.addString(getText(), fontLoader.getFontFamily(), fontLoader.getStyle(), fontLoader.getSize(), getLayoutRect(), options);
        context.drawShapeObject(new Pen(toBrush(getBrush())), path);
    }
}
