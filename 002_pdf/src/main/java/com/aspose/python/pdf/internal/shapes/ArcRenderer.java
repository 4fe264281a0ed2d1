/*
 * Draws a circular arc command as a pie or chord. render derives a start angle and a sweep in
 * degrees from the start and end vectors around the center. It then builds the shape in the
 * circle's bounding square via ShapeFactory, styles it and adds it to the context.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.commands.CircularArcCommand;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.geometry.ShapeFactory;
import com.aspose.python.pdf.internal.math.AngleConverter;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class ArcRenderer extends PdfOperation
{

    public ArcRenderer( CircularArcCommand arc)
    {
        super(arc);
    }

    @Override
    protected void render()
    {
    	CircularArcCommand arc = TypeHelper.castTo(getOperation(), CircularArcCommand.class);
    	// Bounding square of the whole circle: center (10,10) with radius 4 gives (6,6,8,8).
    	RectangleF bounds = new RectangleF((float)(arc.getCenter().getX()-arc.getRadius()),(float)(arc.getCenter().getY()-arc.getRadius()),(float)(2*arc.getRadius()),(float)(2*arc.getRadius()));
        PointF p1 = new PointF((float)(arc.getCenter().getX() + arc.getStartX()), (float)(arc.getCenter().getY() + arc.getStartY()));
        PointF p2 = new PointF((float)(arc.getCenter().getX() + arc.getEndX()), (float)(arc.getCenter().getY() + arc.getEndY()));
        
        double firstAngle = Math.atan2(p1.getY() - arc.getCenter().getY(), p1.getX() - arc.getCenter().getX());
        double lastAngle = Math.atan2(p2.getY() - arc.getCenter().getY(), p2.getX() - arc.getCenter().getX());
        
        double arcAngle = lastAngle - firstAngle;
        
        // Coinciding start and end vectors mean a full circle
        if (MathHelper.abs(arcAngle) < Double.MIN_VALUE)
        {
            // This value is already in degrees, so this branch skips the conversion. The test
            // matches only an exact zero, because Double.MIN_VALUE is the smallest positive
            // double.
            arcAngle = 360;
        }
        else
        {
            // The atan2 difference lies within ±2π. Folding it into [-π, π] and adding 360 to
            // negatives gives the sweep modulo 360: start 90°, end 0° gives -90°, then 270°.
            if (arcAngle > Math.PI)
                arcAngle -= 2 * Math.PI;
            else if (arcAngle < -Math.PI)
                arcAngle += 2 * Math.PI;
            arcAngle = AngleConverter.toDegrees(arcAngle);
            if (arcAngle < 0)
                arcAngle = 360 + arcAngle;
        }
        // Converted but not shifted, so the start angle stays in the atan2 range of -180 to 180
        // degrees.
        firstAngle = AngleConverter.toDegrees(firstAngle);
        
        GraphicElement arcEl = null;

        if (arc.getCloseType() == 0)
        	arcEl = ShapeFactory.createPie(bounds.copy(), (float)firstAngle, (float)arcAngle);
        else if (arc.getCloseType() == 1)
        	arcEl = ShapeFactory.createChord(bounds.copy(), (float)firstAngle, (float)arcAngle);
        getContext().applyStyle(arcEl);
        getContext().addNode((ApsNode) arcEl);
    }
}
