/*
 * Base exporter that applies a shape element's graphics state around its drawing. renderElement
 * saves the context's state, installs the element's state and calls drawContent; finishElement
 * calls onRestore and then puts the saved state back. Subclasses supply drawContent and may
 * override onRestore.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.dom.OdfElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ShapeElement;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.rendering.OdfElementExporter;
import com.aspose.python.pdf.internal.imaging.internal.rendering.PathContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.styles.GraphicsState;

abstract class GraphicsStateBase extends OdfElementExporter {
    /**
     * Set only while an element with its own state is being drawn and cleared on restore, so one
     * instance holds one saved state at a time.
     */
    private GraphicsState savedState;

    @Override
    protected void renderElement(GraphicContext2 graphicContext, OdfElement element) {
        ShapeElement shapeElement = TypeChecks.as(element, ShapeElement.class);
        if (shapeElement == null)
            return;
        GraphicsState state = shapeElement.getState();
        if (state != null) {
            this.savedState = graphicContext.getSavedState();
            graphicContext.setState(state);
            applyState(graphicContext.getContext(), state);
        }
        // Runs even when the element has no state, drawing with whatever state the context already
        // has.
        drawContent(graphicContext, element);
    }

    @Override
    protected void finishElement(GraphicContext2 graphicContext, OdfElement element) {
        // The hook runs before the state is restored, so it still sees the element's state.
        onRestore(graphicContext, element);
        // Null when the element had no state, so there is nothing to put back.
        if (this.savedState == null)
            return;
        applyState(graphicContext.getContext(), this.savedState);
        graphicContext.setState(this.savedState);
        this.savedState = null;
    }

    protected abstract void drawContent(GraphicContext2 graphicContext, OdfElement element);

    protected void onRestore(GraphicContext2 graphicContext, OdfElement element) {}

    /**
     * Copies paint, pen, font and color into the path context; a null state changes nothing.
     */
    private void applyState(PathContext pathContext, GraphicsState graphicsState) {
        if (graphicsState == null)
            return;
        pathContext.setPaint(graphicsState.getPaint());
        pathContext.setPen(graphicsState.getPen());
        pathContext.setFont(graphicsState.getFont());
        pathContext.setColor(graphicsState.getColor());
    }
}
