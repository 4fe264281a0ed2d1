/*
 * Base for shape drawing steps. Before the subclass's drawLineEnds runs, it shrinks the shape's
 * bounds by four margins taken from its state, sets the result as the clip bounds, moves the
 * current point to the shape's corner and applies clipping; on restore it ends the layer. Elements
 * without a state skip both the clipping and endLayer, so the two calls stay paired.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.dom.OdfElement;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ShapeElement;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.styles.GraphicsState;

abstract class ShapeOperationBase extends GraphicsStateBase {
    @Override
    protected void drawContent(GraphicContext2 graphicContext, OdfElement element) {
        ShapeElement shapeElement = TypeChecks.as(element, ShapeElement.class);
        if (shapeElement == null)
            return;
        GraphicsState state = shapeElement.getState();
        if (state != null) {
            // The margins come from these state values as they stand; e.g. bounds (0,0,100,50)
            // with left 5, right 10, top 2 and bottom 3 give (5,2,85,45).
            float topMargin = state.getHorizontalScale();
            float leftMargin = state.getRise();
            float rightMargin = state.getIndent();
            float bottomMargin = state.getSpaceBefore();
            RectangleF elementBounds = shapeElement.getBounds();
            RectangleF clippedRegion = new RectangleF(elementBounds
                    .getX() + leftMargin, elementBounds
                    .getY() + topMargin, elementBounds
                    .getWidth() - (leftMargin + rightMargin), elementBounds
                    .getHeight() - (topMargin + bottomMargin));
            graphicContext.setClipBounds(clippedRegion);
            // Drawing starts at the bounds' location, with the current size cleared.
            graphicContext.getContext().getGraphicsState().setCurrentPoint(elementBounds.getLocation());
            graphicContext.setCurrentSize(SizeF.getEmpty());
            graphicContext.getContext().applyClipping(elementBounds, clippedRegion, state.getFlags(), state.getInsets());
        }
        // Runs with or without a state, so subclasses draw either way.
        drawLineEnds(graphicContext, element);
    }

    /**
     * Hook that onRestore calls first, before the layer is ended.
     */
    protected void prepareContent(GraphicContext2 graphicContext, OdfElement element) {}

    @Override
    protected void onRestore(GraphicContext2 graphicContext, OdfElement element) {
        prepareContent(graphicContext, element);
        ShapeElement shapeElement = TypeChecks.as(element, ShapeElement.class);
        if (shapeElement == null)
            return;
        // Matches the applyClipping call in drawContent, which also runs only when there is a
        // state.
        if (shapeElement.getState() != null)
            graphicContext.getContext().endLayer();
    }

    protected abstract void drawLineEnds(GraphicContext2 graphicContext, OdfElement element);
}
