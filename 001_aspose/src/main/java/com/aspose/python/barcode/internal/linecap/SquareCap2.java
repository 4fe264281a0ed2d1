/*
 * Triangular cap that draws a corner, a tip point and then the other corner. prepare computes the
 * two corners beside the segment end and the tip half the radius beyond it. It uses point2 and
 * point1 when mirrored, or point4 and point3 with the corners swapped otherwise. finish adds
 * nothing.
 */
package com.aspose.python.barcode.internal.linecap;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.stroke.PathSink;

public class SquareCap2 extends ShapeBase {
    /**
     * Protected, so only same-package code such as CapFactory, or subclasses, can build it.
     */
    protected SquareCap2(boolean mirror, float radius, PathSink output, FloatPoint lastLeftPoint, FloatPoint lastRightPoint, FloatPoint firstLeftPoint, FloatPoint firstRightPoint) {
        super(radius, output, lastLeftPoint, lastRightPoint, firstLeftPoint, firstRightPoint);
        this.mirror = mirror;
    }

    @Override
    public void prepare(){
        if (mirror){
            setCornerPoints(point2, point1);
        }else{
            setCornerPoints(point4, point3);
            swapPoints(startCorner, endCorner);
        }
    }

    @Override
    public void finish(){

    }

    @Override
    public void draw(){
        // The mirrored branch runs from endCorner to startCorner, and the plain branch from
        // startCorner to endCorner; both pass through center.
        if (mirror){
            path.moveTo(endCorner.getX(), endCorner.getY());
            path.lineTo(center.getX(), center.getY());
            path.lineTo(startCorner.getX(), startCorner.getY());
        } else {
            path.moveTo(startCorner.getX(), startCorner.getY());
            path.lineTo(center.getX(), center.getY());
            path.lineTo(endCorner.getX(), endCorner.getY());
        }
    }

    private void setCornerPoints(FloatPoint begin, FloatPoint end) {
        float halfRadius = radius / 2;
        float height = Math.abs(begin.getY() - end.getY());
        float width = Math.abs(begin.getX() - end.getX());
        float hypo = (float) Math.sqrt(width * width + height * height);
        float sideY = height / hypo;
        float sideX = width / hypo;
        float halfRadiusY = halfRadius * sideY;
        float halfRadiusX = halfRadius * sideX;

        // center is end pushed halfRadius further along the direction from begin to end, and start
        // is center pulled back by the same amount, so start lands on end up to rounding. Example:
        // begin (0,0), end (10,0) and radius 4 give halfRadius 2, center (12,0) and start (10,0).
        float centerX = begin.getX() < end.getX() ? end.getX() + halfRadiusX : end.getX() - halfRadiusX;
        float centerY = begin.getY() < end.getY() ? end.getY() + halfRadiusY : end.getY() - halfRadiusY;

        float startX = begin.getX() < end.getX() ? centerX - halfRadiusX : centerX + halfRadiusX;
        float startY = begin.getY() < end.getY() ? centerY - halfRadiusY : centerY + halfRadiusY;

        FloatPoint side = new FloatPoint(centerX - startX, centerY - startY);
        // delta is perpendicular to side. In the example side is (2,0), so delta is (-0, 1) before
        // scaleVector.
        FloatPoint delta = side.getY() == 0 ? new FloatPoint((-side.getY())/ side.getX(), 1) :
                new FloatPoint(1, (-side.getX())/ side.getY());

        delta = scaleVector(delta, radius / 2);

        float deltaXAbs = Math.abs(delta.getX());
        float deltaYAbs = Math.abs(delta.getY());

        // For side (2,0) the y test fails, so startCorner is (10+dx, dy) and endCorner is (10-dx,
        // -dy), where dx and dy are the absolute scaled components.
        if (side.getX() > 0) {
            if (side.getY() > 0) {
                startCorner = new FloatPoint(startX - deltaXAbs, startY+ deltaYAbs);
                endCorner = new FloatPoint(startX + deltaXAbs, startY - deltaYAbs);
            } else {
                startCorner = new FloatPoint(startX + deltaXAbs, startY + deltaYAbs);
                endCorner = new FloatPoint(startX - deltaXAbs, startY - deltaYAbs);
            }
        } else {
            if (side.getY() > 0) {
                startCorner = new FloatPoint(startX - deltaXAbs, startY - deltaYAbs);
                endCorner = new FloatPoint(startX + deltaXAbs, startY + deltaYAbs);
            } else {
                startCorner = new FloatPoint(startX + deltaXAbs, startY - deltaYAbs);
                endCorner = new FloatPoint(startX - deltaXAbs, startY + deltaYAbs);
            }
        }

        // center is assigned last and read by draw as the tip.
        center = new FloatPoint(centerX, centerY);
    }

    private boolean mirror;
    private FloatPoint center;
    private FloatPoint startCorner;
    private FloatPoint endCorner;
}
