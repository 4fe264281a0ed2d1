package com.aspose.python.pdf.internal.imaging.internal.shapes2;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.text2.PathContainer;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/**
 * Represents an element of the document contents defined by vector graphics.
 */
@MarkerAnnotation
public class Canvas extends PathContainer 
{
    /**
     * Visits this canvas, its children and leaves it, if it is visible.
     * 
     * @param visitor The visitor.
     */
    @Override
    public void acceptVisitor(ElementVisitor visitor) {
        // The order visit, children, leave is required: BoundsCollector pushes the canvas matrix
        // in visit and pops it in leave. An invisible canvas skips its whole subtree.
        if (this.isEnabled()) {
            visitor.visitCanvas(this);
            super.acceptVisitor(visitor);
            visitor.endCanvas(this);
        }
    }

    private Matrix2 renderTransform;

    /**
     * Gets the render transform.
     * 
     * @return The render transform.
     */
    public Matrix2 getRenderTransform() { return renderTransform; }
    /**
     * Sets the render transform.
     * 
     * @param value The value.
     */
    public void setRenderTransform(Matrix2 value) 
    { 
        renderTransform = value; 
    }

    /**
     * Creates a new canvas that shares the render transform of this one.
     * 
     * @return The new canvas.
     */
    public Canvas cloneCanvas() {
        Canvas canvas = new Canvas();
        // Only the renderTransform reference is carried over, and both canvases share that same
        // object.
        canvas.renderTransform = this.renderTransform;
        return canvas;
    }

    /**
     * Returns a "System.String" that represents this instance.
     * 
     * @return A "System.String" that represents this instance.
     */
    @Override
    public String toString() {
        return StringHelper.format("ApsCanvas RenderTransform = \"{0}\"",
                new Object[]{getRenderTransform()});
    }

}
