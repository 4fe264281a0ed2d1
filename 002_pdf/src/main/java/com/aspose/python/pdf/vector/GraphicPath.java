package com.aspose.python.pdf.vector;

import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.operators.CurveTo;
import com.aspose.python.pdf.operators.CurveTo1;
import com.aspose.python.pdf.operators.CurveTo2;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.Re;

/**
 * A painted path: its construction operators (m, l, c, v, y, re, h) and the painting operator
 * that ends it (S, f, B, ...).
 */
public final class GraphicPath extends GraphicElement {

    GraphicPath(GenericList<Operator> operators, GraphicState state, OperatorCollection content, Page sourcePage,
            Matrix matrix, XFormPlacement parent) {
        super(operators, state, content, sourcePage);
        this.matrix = matrix;
        setParent(parent);
    }

    /**
     * The points of the path in its own (local) coordinates: end and control points of its
     * segments, the four corners of its rectangles.
     */
    GenericList<Point> getLocalPoints() {
        GenericList<Point> points = new GenericList<Point>();
        for (Operator op : getOperators()) {
            if (op instanceof MoveTo) {
                points.addItem(new Point(((MoveTo) op).getX(), ((MoveTo) op).getY()));
            } else if (op instanceof LineTo) {
                points.addItem(new Point(((LineTo) op).getX(), ((LineTo) op).getY()));
            } else if (op instanceof CurveTo) {
                points.addRange(((CurveTo) op).getPoints());
            } else if (op instanceof CurveTo1) {
                points.addRange(((CurveTo1) op).getPoints());
            } else if (op instanceof CurveTo2) {
                points.addRange(((CurveTo2) op).getPoints());
            } else if (op instanceof Re) {
                Re re = (Re) op;
                points.addItem(new Point(re.getX(), re.getY()));
                points.addItem(new Point(re.getX() + re.getWidth(), re.getY()));
                points.addItem(new Point(re.getX(), re.getY() + re.getHeight()));
                points.addItem(new Point(re.getX() + re.getWidth(), re.getY() + re.getHeight()));
            }
        }
        return points;
    }

    /**
     * Bounds of the path on the page: the box around its points transformed by the element matrix
     * (control points included, so a curve's box may be larger than the curve).
     */
    @Override
    public Rectangle getRectangle() {
        double llx = Double.MAX_VALUE, lly = Double.MAX_VALUE, urx = -Double.MAX_VALUE, ury = -Double.MAX_VALUE;
        for (Point local : getLocalPoints()) {
            Point p = this.matrix.transform(local);
            llx = Math.min(llx, p.getX());
            lly = Math.min(lly, p.getY());
            urx = Math.max(urx, p.getX());
            ury = Math.max(ury, p.getY());
        }
        return llx > urx ? new Rectangle(0, 0, 0, 0) : new Rectangle(llx, lly, urx, ury);
    }

    /**
     * The local point that the matrix maps to the upper-left corner of the bounds, so that
     * getPosition gives that corner and moveTo places it.
     */
    @Override
    protected void getLocalPosition(double[] coordX, double[] coordY) {
        Rectangle bounds = getRectangle();
        this.matrix.reverse().transform(bounds.getLLX(), bounds.getURY(), coordX, coordY);
    }

    @Override
    GraphicElement copyToXForm(XFormPlacement targetParent) {
        return new GraphicPath(new GenericList<Operator>(getOperatorList()), getGraphicState().copy(),
                targetParent.getXForm().getContents(), targetParent.getSourcePage(), targetParent.getInnerMatrix(),
                targetParent);
    }
}
