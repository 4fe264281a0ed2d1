/*
 * Builds an equilateral triangle with its apex at b, pointing from a toward b, and finds where its
 * base crosses a stroke outline. computeJoin sets center, leftPoint and rightPoint. intersectLeft
 * and subclasses read these fields, so computeJoin must run first.
 */
package com.aspose.python.barcode.internal.linecap;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.stroke.PathSink;
import com.aspose.python.barcode.internal.stroke.StrokeItem;

import java.util.Iterator;

public abstract class TriangleJoin extends ShapeBase {

    protected FloatPoint center;
    protected FloatPoint leftPoint;
    protected FloatPoint rightPoint;
    protected Intersection leftResult;
    protected Intersection rightResult;

    protected TriangleJoin(float width, PathSink sink, FloatPoint lastPoint, FloatPoint endPoint, FloatPoint nextPoint, FloatPoint next2Point) {
        super(width, sink, lastPoint, endPoint, nextPoint, next2Point);
    }

    protected void computeJoin(FloatPoint a, FloatPoint b) {
        final float width = 2 * this.radius;
        // The side is 2*radius, so the altitude is sqrt(3)*radius; radius 2 gives side 4 and
        // height about 3.46.
        final float height = ((float) Math.sqrt(3) * width) / 2f;
        // a and b must differ, otherwise tmp is zero and the results are NaN.
        final float alpha = Math.abs(a.getY() - b.getY());
        final float beta = Math.abs(a.getX() - b.getX());
        final float tmp = (float) Math.sqrt(beta * beta + alpha * alpha);
        final float sinAlpha = alpha / tmp;
        final float cosAlpha = beta / tmp;
        final float hy = height * sinAlpha;
        final float hx = height * cosAlpha;
        final float pcX = b.getX();
        final float pcY = b.getY();
        // The base midpoint steps back from the apex b toward a by the altitude: a (0,0), b (10,0)
        // and radius 2 give (6.54,0).
        final float pbX = a.getX() < b.getX() ? pcX - hx : pcX + hx;
        final float pbY = a.getY() < b.getY() ? pcY - hy : pcY + hy;

        final FloatPoint cot = new FloatPoint(pcX - pbX, pcY - pbY);
        FloatPoint unitV = cot.getY() == 0 ? new FloatPoint(-cot.getY() / cot.getX(), 1) : new FloatPoint(1, -cot.getX() / cot.getY());
        final FloatPoint unitBP = scaleVector(unitV, this.radius);

        final float ubx = Math.abs(unitBP.getX());
        final float uby = Math.abs(unitBP.getY());

        // The base corners lie one radius to each side of the base midpoint, and leftPoint is on
        // the side where cot.x*dy - cot.y*dx > 0. In the example they are (6.54,2) and (6.54,-2),
        // each 4 from the apex.
        if (cot.getX() > 0) {
            if (cot.getY() > 0) {
                this.leftPoint = new FloatPoint(pbX - ubx, pbY + uby);
                this.rightPoint = new FloatPoint(pbX + ubx, pbY - uby);
            } else {
                this.leftPoint = new FloatPoint(pbX + ubx, pbY + uby);
                this.rightPoint = new FloatPoint(pbX - ubx, pbY - uby);
            }
        } else {
            if (cot.getY() > 0) {
                this.leftPoint = new FloatPoint(pbX - ubx, pbY - uby);
                this.rightPoint = new FloatPoint(pbX + ubx, pbY + uby);
            } else {
                this.leftPoint = new FloatPoint(pbX + ubx, pbY - uby);
                this.rightPoint = new FloatPoint(pbX - ubx, pbY + uby);
            }
        }

        this.center = new FloatPoint(pcX, pcY);
    }

    /**
     * Finds the first outline segment crossing the triangle's base, from leftPoint to rightPoint.
     */
    protected Intersection intersectLeft(Iterator<StrokeItem> leftIt) {
        return this.findIntersection(this.leftPoint, this.rightPoint, leftIt);
    }
}
