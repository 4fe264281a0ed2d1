/*
 * Draws an arc given by start, middle and end points as a pie or chord. render finds the circle
 * through the three points and derives the radius and the three angles around its center. It uses
 * the middle angle to choose the start angle and sweep, then builds the shape via ShapeFactory,
 * styles it and adds it to the context.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.commands.ThreePointArcCommand;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.geometry.GeometryHelper;
import com.aspose.python.pdf.internal.geometry.ShapeFactory;
import com.aspose.python.pdf.internal.math.AngleConverter;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class ThreePointArcRenderer extends PdfOperation
{
	public ThreePointArcRenderer( ThreePointArcCommand arcOp)
	{
		super(arcOp);
	} 
	@Override
	protected void render()
	{
		ThreePointArcCommand arc = TypeHelper.castTo(getOperation(), ThreePointArcCommand.class);
        PointF sp = arc.getStartPoint().copy();
        PointF ip = arc.getMiddlePoint().copy();
        PointF ep = arc.getEndPoint().copy();
        // Center of the circle through the three points
        PointF cc = GeometryHelper.circumcenter(sp.copy(), ip.copy(), ep.copy()).copy();
        
        // Collinear points have no circle
        if (FloatFormatter.isNaN(cc.getX()) || FloatFormatter.isNaN(cc.getY()))
        {
            // Returning here adds nothing to the context.
            return;
        }
        // The radius is measured to the start point; the other points lie at the same distance up
        // to rounding.
        double r = GeometryHelper.distance(sp.copy(), cc.copy());
        RectangleF bounds = new RectangleF((float)(cc.getX() - r), (float)(cc.getY() - r), (float)(r * 2), (float)(r * 2));
        
        double sa = Math.atan2(sp.getY() - cc.getY(), sp.getX() - cc.getX());
        double ea = Math.atan2(ep.getY() - cc.getY(), ep.getX() - cc.getX());
        double ia = Math.atan2(ip.getY() - cc.getY(), ip.getX() - cc.getX());

        // Each angle is mapped into [0, 360) degrees, so -90° becomes 270° and the comparisons
        // below work on one scale.
        sa = AngleConverter.toDegrees(sa);
        if (sa < 0)
            sa = 360 + sa;
        ea = AngleConverter.toDegrees(ea);
        if (ea < 0)
            ea = 360 + ea;
        ia = AngleConverter.toDegrees(ia);
        if (ia < 0)
            ia = 360 + ia;
        
        // The sweep runs toward increasing angles from sa. The endpoints swap when the middle
        // angle is below the start, or above the end while the start is below the end. With sa=10,
        // ia=200 and ea=90 they swap, giving start 90 and sweep 280, which passes 200.
        boolean reverse = false;
        if(ia < sa)
        {
           reverse = true;
        }
        else if(ia > ea)
        {
        	if((sa < ea))
                reverse = true;
        }
        if (reverse)
        {
            double temp = sa;
            sa = ea;
            ea = temp;
        }
        
        double arcAngle = ea - sa;
        
        if (arcAngle < 0)
            arcAngle = 360 + arcAngle;
        
        GraphicElement arcEl = null;
        if (arc.getCloseType() == 0)
        	arcEl = ShapeFactory.createPie(bounds.copy(), (float)sa, (float)arcAngle);
        else if (arc.getCloseType() == 1)
        	arcEl = ShapeFactory.createChord(bounds.copy(), (float)sa, (float)arcAngle);
        
        getContext().applyStyle(arcEl);
        getContext().addNode((ApsNode) arcEl);
	}
}
