/*
 * Builds an ellipse from a pie operand and adds it to the graphics state. The origin and the two
 * axis points give the radii and a bounding box centred on the origin, and the state's paint is
 * applied. The ellipse is rotated about the origin by the angle PenGeometry.angleAt gives for the
 * first axis point. That angle is negated when the second axis lies 90 degrees before the first.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.geometry.PenGeometry;
import com.aspose.python.pdf.internal.geometry.ShapeFactory;
import com.aspose.python.pdf.internal.operands.PieOperand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlio.AngleUtil;

public class PieShapeOperator extends PdfOperation
{
    public PieShapeOperator(PieOperand operand)
    {
        super(operand);
    }

    @Override
    protected void execute()
    {
        PieOperand pieOperand = TypeHelper.tryCast(this.getOperand(), PieOperand.class);
        PointF origin = pieOperand.getOrigin().getPoint();
        PointF first = pieOperand.getFirst().getPoint();
        PointF sec = pieOperand.getSecond().getPoint();
        double width = PenGeometry.distance(origin.toDoublePoint(), first.toDoublePoint());
        double height = PenGeometry.distance(origin.toDoublePoint(), sec.toDoublePoint());
        // For origin (0,0), with the first point at distance 3 and the second at distance 1, the
        // box starts at (-3,-1) and measures 6 by 2.
        RectangleF arcBound = new RectangleF((float)(origin.getX() - width), (float)(origin.getY() - height), (float)(2 * width), (float)(2 * height));
        GraphicElement shape = ShapeFactory.ellipse(arcBound.toRectangle());
        this.getState().applyPaint(shape);
        double firstTemp = Math.atan2(first.getY() - origin.getY(), first.getX() - origin.getX());
        double secondTemp = Math.atan2(sec.getY() - origin.getY(), sec.getX() - origin.getX());
        double firstAngle = AngleUtil.toDegrees(firstTemp);
        if (firstAngle < 0)
                firstAngle = 360 + firstAngle;
        double secondAngle = AngleUtil.toDegrees(secondTemp);
        if (secondAngle < 0)
                secondAngle = 360 + secondAngle;
        // A first axis at 100 degrees gives diff 10, so a second axis that truncates to 10 degrees
        // sets the flag.
        int diff = (int)(firstAngle - 90);
        if (diff < 0)
                diff += 360;
        // second axis lies 90 degrees before the first: rotate the other way
        boolean flag = diff == (int)secondAngle;
        // The angle is narrowed to float before being kept as a double, matching the float used in
        // the rotation.
        double bounds = (float)PenGeometry.angleAt(new PointF(arcBound.getLocation().getX(), arcBound.getLocation().getY() + arcBound.getHeight() / 2f), origin.toDoublePoint(), first.toDoublePoint());
        if (flag)
        {
            bounds *= -1.0;
        }

        // Installing a fresh matrix first makes the rotation the only transform on the ellipse.
        shape.setTransform(new Matrix2());
        shape.getTransform().rotate((float)bounds, origin.toDoublePoint());
        this.getState().addNode(shape);
    }
}
