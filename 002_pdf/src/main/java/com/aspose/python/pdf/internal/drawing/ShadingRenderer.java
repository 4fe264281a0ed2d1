package com.aspose.python.pdf.internal.drawing;

import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;

/** Paints a shading onto a graphics, inside a path (the fill of an image mask drawn with a shading pattern colour). */
public interface ShadingRenderer {
    void render(Graphics2 graphics, GraphicsPath path);
}
