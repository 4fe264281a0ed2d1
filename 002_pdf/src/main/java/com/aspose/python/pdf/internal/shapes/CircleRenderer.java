/*
 * Draws a circle command as an ellipse inscribed in the circle's bounding square, applies the
 * context's current style to it and adds it to the context as a node.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.commands.CircleCommand;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.geometry.ShapeFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class CircleRenderer extends PdfOperation
{
    public CircleRenderer( CircleCommand operation)
    	{
    		super(operation);
    	}
    @Override
    protected void render()
    	{
    		CircleCommand circle = TypeHelper.castTo(getOperation(), CircleCommand.class);
    		// The square spans center minus radius to center plus radius on both axes: center
    		// (10,20) with radius 5 gives (5,15,10,10).
    		GraphicElement rect = ShapeFactory.createEllipse(
                new RectangleF((float)(circle.getCenter().getX() - circle.getRadius()), (float)(circle.getCenter().getY() - circle.getRadius()), (float)(2 * circle.getRadius()), (float)(2 * circle.getRadius())).copy());
    		getContext().applyStyle(rect);
    		getContext().addNode((ApsNode) rect);
    	}
}
