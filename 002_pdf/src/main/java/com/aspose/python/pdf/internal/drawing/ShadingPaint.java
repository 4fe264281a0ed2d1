package com.aspose.python.pdf.internal.drawing;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.renderobjects.ImageRenderContext;

/**
 * A fill colour that is a shading pattern (a paint.ColorValue), as xobject2.XObjectDoOperator fills an isolated group
 * image with it: it creates the renderer of its shading for the fill colour command's operands.
 * No ColorValue implements it yet.
 */
public interface ShadingPaint {
    ShadingRenderer createRenderer(ImageRenderContext context, GenericList<ContentItem> operands, boolean recursiveCall);
}
