package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.commands.DisjointLineCommand;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 * Draws each pair of points as its own two-point polyline node.
 */
public class SegmentRenderer extends PdfOperation
{
    public SegmentRenderer( DisjointLineCommand operation)
    {
        super(operation);
    }
    
    @Override
    protected void render()
    {
    	PointF[] points = TypeHelper.castTo(getOperation(), DisjointLineCommand.class).getPoints();
        // Points come in pairs, each pair is a separate line
        for (int i = 0; i < points.length / 2; i++)
        {
            GraphicElement line = GraphicElement.createPolyline(new PointF[] { points[i * 2], points[i * 2 + 1] }, false);
            // Each line gets a fresh style from the context's stroke style.
            line.setStyle(getContext().createStrokeStyle());
            getContext().addNode((ApsNode) line);
        }
    }
}
