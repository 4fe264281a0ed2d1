/*
 * Builds a filled elliptical arc from an arc operand and adds it to the graphics state. It uses
 * the same geometry as the stroked arc: radii from the origin to the two axis points, a bounding
 * box centred on the origin, start and end angles in 0..360 degrees, and a sweep. The element
 * takes the state's fill style and is rotated about the origin by the PenGeometry.angleAt angle of
 * the first axis point.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.geometry.PenGeometry;
import com.aspose.python.pdf.internal.geometry.ShapeFactory;
import com.aspose.python.pdf.internal.operands.ArcOperand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlio.AngleUtil;

public class ArcShapeOperator extends PdfOperation
{
    public ArcShapeOperator(ArcOperand operand)
    {
        super(operand);
    }

    @Override
    protected void execute()
    {
        ArcOperand arcOperand = TypeHelper.tryCast(getOperand(), ArcOperand.class);
        PointF origin = arcOperand.getOrigin().getPoint();
        PointF first = arcOperand.getFirst().getPoint();
        PointF sec = arcOperand.getSecond().getPoint();
        double width = PenGeometry.distance(origin.toDoublePoint(), first.toDoublePoint());
        double height = PenGeometry.distance(origin.toDoublePoint(), sec.toDoublePoint());
        // The box spans one radius on each side of the origin, so it is twice width by twice
        // height.
        RectangleF arcBound = new RectangleF((float)(origin.getX() - width), (float)(origin.getY() - height), (float)(2 * width), (float)(2 * height));
        PointF startPoint = new PointF((float)(origin.getX() + arcOperand.getStartX()), (float)(origin.getY() + arcOperand.getStartY()));
        PointF endPoint = new PointF((float)(origin.getX() + arcOperand.getEndX()), (float)(origin.getY() + arcOperand.getEndY()));
        double startTemp = Math.atan2(startPoint.getY()-origin.getY(), startPoint.getX()-origin.getX());
        double endTemp = Math.atan2(endPoint.getY()-origin.getY(), endPoint.getX()-origin.getX());

        // Adding 360 to negative angles keeps them in 0..360, so -45 becomes 315.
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
        // With a first axis at 180 degrees, diff is 90, so a second axis whose angle truncates to
        // 90 swaps start and end.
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
        // Start 300 and end 60 give -240, which wraps to a sweep of 120.
        double sweep = endAngle - startAngle;
        if (sweep < 0)
                sweep = 360.0 + sweep;
        float bounds = (float)PenGeometry.angleAt(new PointF(arcBound.getLocation().getX(), arcBound.getLocation().getY() + arcBound.getHeight() / 2f), origin.toDoublePoint(), first.toDoublePoint());
        // The start is reduced by the same angle that the transform below rotates the element by
        // about the origin.
        GraphicElement newNode = ShapeFactory.arc(arcBound.toRectangle(), (float)(startAngle - bounds), (float)sweep);
        newNode.setFill(getState().createFillStyle());
        newNode.setTransform(new Matrix2());
        newNode.getTransform().rotate(bounds, origin.toDoublePoint());
        getState().addNode(newNode);
    }
}
