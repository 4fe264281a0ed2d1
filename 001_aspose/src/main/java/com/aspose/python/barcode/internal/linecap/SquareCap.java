/*
 * Computes a square cap at b, the end reached from a, and finds where its base meets a stroke
 * outline. computeRect fills base, outerCorner, leftCorner and rightCorner. findRectIntersection
 * and subclasses read these fields, so computeRect must run first.
 */
package com.aspose.python.barcode.internal.linecap;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.stroke.PathSink;
import com.aspose.python.barcode.internal.stroke.StrokeItem;

import java.util.Iterator;

public abstract class SquareCap extends ShapeBase {

    protected FloatPoint outerCorner;
    protected FloatPoint base;
    protected FloatPoint leftCorner;
    protected FloatPoint rightCorner;
    protected Intersection leftIntersection;
    protected Intersection rightIntersection;

    protected SquareCap(float width, PathSink sink, FloatPoint lastPoint, FloatPoint endPoint, FloatPoint nextPoint, FloatPoint next2Point) {
        super(width, sink, lastPoint, endPoint, nextPoint, next2Point);
    }

    protected void computeRect(FloatPoint a, FloatPoint b) {
        // Radii of 1 or less are enlarged by sqrt(4.5), about 2.12; larger radii are used as they
        // are.
        float scaleFactor = this.radius <= 1 ? (float) Math.sqrt(4.5d) : 1;
        final float width = this.radius * scaleFactor;
        // alpha and beta are |dy| and |dx| between a and b. The two points must differ, or tmp is
        // zero and every derived value is NaN.
        final float alpha = Math.abs(a.getY() - b.getY());
        final float beta = Math.abs(a.getX() - b.getX());
        final float tmp = (float) Math.sqrt(beta * beta + alpha * alpha);
        final float sinAlpha = alpha / tmp;
        final float cosAlpha = beta / tmp;
        final float hy = width * sinAlpha;
        final float hx = width * cosAlpha;
        final float pcX = b.getX();
        final float pcY = b.getY();
        // base (pb) steps back from b toward a by width, and outerCorner (pa) steps past b away
        // from a. Example: a (0,0), b (10,0), radius 2 give base (8,0) and outerCorner (12,0).
        final float pbX = a.getX() < b.getX() ? pcX - hx : pcX + hx;
        final float pbY = a.getY() < b.getY() ? pcY - hy : pcY + hy;
        final float paX = a.getX() < b.getX() ? pcX + hx : pcX - hx;
        final float paY = a.getY() < b.getY() ? pcY + hy : pcY - hy;

        final FloatPoint cot = new FloatPoint(pcX - pbX, pcY - pbY);
        // A vector perpendicular to cot: (0,1) for a horizontal cot, else (1, -cot.x/cot.y), whose
        // dot product with cot is zero.
        FloatPoint unitV = cot.getY() == 0 ? new FloatPoint(-cot.getY() / cot.getX(), 1) : new FloatPoint(1, -cot.getX() / cot.getY());
        final FloatPoint unitBP = scaleVector(unitV, this.radius * scaleFactor);

        final float ubx = Math.abs(unitBP.getX());
        final float uby = Math.abs(unitBP.getY());

        // Signs are reapplied per quadrant of cot so that leftCorner's offset (dx,dy) from b
        // always satisfies cot.x*dy - cot.y*dx > 0. In the example above, leftCorner is (10,2) and
        // rightCorner is (10,-2).
        if (cot.getX() > 0) {
            if (cot.getY() > 0) {
                this.leftCorner = new FloatPoint(pcX - ubx, pcY + uby);
                this.rightCorner = new FloatPoint(pcX + ubx, pcY - uby);
            } else {
                this.leftCorner = new FloatPoint(pcX + ubx, pcY + uby);
                this.rightCorner = new FloatPoint(pcX - ubx, pcY - uby);
            }
        } else {
            if (cot.getY() > 0) {
                this.leftCorner = new FloatPoint(pcX - ubx, pcY - uby);
                this.rightCorner = new FloatPoint(pcX + ubx, pcY + uby);
            } else {
                this.leftCorner = new FloatPoint(pcX + ubx, pcY - uby);
                this.rightCorner = new FloatPoint(pcX - ubx, pcY + uby);
            }
        }

        this.outerCorner = new FloatPoint(paX, paY);
        this.base = new FloatPoint(pbX, pbY);
    }


    /**
     * Finds the first outline segment crossing the segment from base to start.
     */
    protected Intersection findRectIntersection(FloatPoint start, Iterator<StrokeItem> ptIt) {
        return this.findIntersection(this.base, start, ptIt);
    }
}
