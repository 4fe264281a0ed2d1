/*
 * Builds a stroked elliptical arc from an arc operand and adds it to the graphics state. The
 * origin and the two axis points set the radii and a bounding box centred on the origin. The start
 * and end offsets set the angles and a sweep, and the operand's mode picks an open or a closed
 * arc. The element takes the state's stroke style and pen and is rotated about the origin by the
 * PenGeometry.angleAt angle of the first axis point.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.geometry.PenGeometry;
import com.aspose.python.pdf.internal.geometry.ShapeFactory;
import com.aspose.python.pdf.internal.operands.ArcPaintOperand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlio.AngleUtil;

public class ArcPaintOperator extends PdfOperation
{
    public ArcPaintOperator(ArcPaintOperand operand)
    {
        super(operand);
    }

    @Override
    protected void execute()
    {
        ArcPaintOperand arcOperand = TypeHelper.tryCast(this.getOperand(), ArcPaintOperand.class);
        PointF origin = arcOperand.getOrigin().getPoint();
        PointF first = arcOperand.getFirst().getPoint();
        PointF sec = arcOperand.getSecond().getPoint();
        // Radii are distances from the origin, so origin (10,10) with radii 4 and 2 gives a box at
        // (6,8) sized 8 by 4.
        double width = PenGeometry.distance(origin.toDoublePoint(), first.toDoublePoint());
        double height = PenGeometry.distance(origin.toDoublePoint(), sec.toDoublePoint());
        RectangleF arcBound = new RectangleF((float)(origin.getX() - width), (float)(origin.getY() - height), (float)(2 * width), (float)(2 * height));
        PointF startPoint = new PointF((float)(origin.getX() + arcOperand.getStartX()), (float)(origin.getY() + arcOperand.getStartY()));
        PointF endPoint = new PointF((float)(origin.getX() + arcOperand.getEndX()), (float)(origin.getY() + arcOperand.getEndY()));
        double startTemp = Math.atan2(startPoint.getY()-origin.getY(), startPoint.getX()-origin.getX());
        double endTemp = Math.atan2(endPoint.getY()-origin.getY(), endPoint.getX()-origin.getX());

        // Negative atan2 angles are moved into 0..360 by adding 360, so -90 becomes 270.
        double startAngle = AngleUtil.toDegrees(startTemp);
        if (startAngle < 0)
                startAngle = 360 + startAngle;
        double endAngle = AngleUtil.toDegrees(endTemp);
        if (endAngle < 0)
                endAngle = 360 + endAngle;

        double firstTemp = Math.atan2(first.getY() - origin.getY(), first.getX() - origin.getX());
        double secondTemp = Math.atan2(sec.getY() - origin.getY(), sec.getX() - origin.getX());
        double firstAngle = AngleUtil.toDegrees(firstTemp);
        if (firstAngle < 0)
                firstAngle = 360 + firstAngle;
        double secondAngle = AngleUtil.toDegrees(secondTemp);
        if (secondAngle < 0)
                secondAngle = 360 + secondAngle;
        // For a first axis at 0 degrees, diff is -90, which wraps to 270, so a second axis at 270
        // swaps start and end. Both sides of the test are truncated to whole degrees.
        int diff = (int)(firstAngle - 90);
        if (diff < 0)
                diff += 360;
        // second axis lies 90 degrees before the first: draw the arc the other way round
        if (diff == (int)secondAngle)
        {
            double tempVal = startAngle;
            startAngle = endAngle;
            endAngle = tempVal;
        }
        // The sweep stays in 0..360: start 30 and end 10 give -20, which wraps to 340.
        double sweep = endAngle - startAngle;
        if (sweep < 0)
                sweep = 360.0 + sweep;
        float bounds = (float)PenGeometry.angleAt(new PointF(arcBound.getLocation().getX(), arcBound.getLocation().getY() + arcBound.getHeight() / 2f), origin.toDoublePoint(), first.toDoublePoint());
        // The start is shifted back by the same angle that the transform below rotates the element
        // by.
        double startOffset = startAngle - bounds;
        GraphicElement graphicElement = null;
        if (arcOperand.getMode() == 0)
        {
            graphicElement = ShapeFactory.openArc(arcBound.toRectangle(), (float)startOffset, (float)sweep);
        }
        else
        {
            if (arcOperand.getMode() == 1)
            {
                graphicElement = ShapeFactory.closedArc(arcBound.toRectangle(), (float)startOffset, (float)sweep);
            }
        }

        graphicElement.setStroke(this.getState().createStrokeStyle());
        graphicElement.setPen(this.getState().createPen());
        // A fresh matrix is installed first, so the rotation about the origin is the element's
        // only transform.
        graphicElement.setTransform(new Matrix2());
        graphicElement.getTransform().rotate(bounds, origin.toDoublePoint());
        this.getState().addNode(graphicElement);
    }
}
