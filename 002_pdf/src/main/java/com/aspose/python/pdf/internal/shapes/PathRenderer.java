/*
 * Renders a path command by building a rendering element with a fresh path builder and adding that
 * element to the context.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.commands.PathCommand;
import com.aspose.python.pdf.internal.foundation.rendering.RenderingElement;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class PathRenderer extends PdfOperation
{
    public PathRenderer( PathCommand path)
    {
        super(path);
    }

    @Override
    protected void render()
    {
        PathCommand pathOp = TypeHelper.castTo(getOperation(), PathCommand.class);
        PathElementBuilder renderer = RendererFactory.createPath();
        RenderingElement element;
        // The builder is disposed in finally even when createElement throws, and the element is
        // added only after a successful build.
        try
        {
            element = renderer.createElement(pathOp);
        }
        finally
        {
            renderer.dispose();
        }
        getContext().addRenderingElement(element);
    }

}
