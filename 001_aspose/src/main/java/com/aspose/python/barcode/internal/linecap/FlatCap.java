/*
 * Flat cap with a mirror flag. prepare computes four corners with setLineCorners, from point2 and
 * point1 when mirrored or from point4 and point3 otherwise. draw emits the corners as a four-point
 * outline, and finish adds nothing. The geometry matches DoubleSideCap.setLineCorners except that
 * the span here is radius instead of 1.5 times radius.
 */
package com.aspose.python.barcode.internal.linecap;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.stroke.PathSink;

public class FlatCap extends ShapeBase {
    public FlatCap(boolean mirror, float wantedRadius, PathSink outputPath, FloatPoint firstStartPoint,
            FloatPoint firstEndPoint, FloatPoint secondStartPoint, FloatPoint secondEndPoint) {
        super(wantedRadius, outputPath, firstStartPoint, firstEndPoint, secondStartPoint, secondEndPoint);
        // Fixed at construction, and read by both prepare and draw.
        this.mirror = mirror;
    }

    @Override
    public void prepare(){
        if (mirror){
            setLineCorners(point2, point1);
        }else{
            setLineCorners(point4, point3);

            // Only the plain branch applies swapPoints to the outer and inner pairs. The mirrored
            // branch leaves them alone, and its draw starts from the inner corners instead.
            swapPoints(outerStart, innerStart);
            swapPoints(outerEnd, innerEnd);
        }
    }

    /**
     * Nothing is linked to the stroke edges; all output comes from draw.
     */
    @Override
    public void finish(){

    }

    @Override
    public void draw(){
        // The outline is open: four points and three segments, with no closing call.
        if (mirror){
            path.moveTo(innerStart.getX(), innerStart.getY());
            path.lineTo(innerEnd.getX(), innerEnd.getY());
            path.lineTo(outerEnd.getX(), outerEnd.getY());
            path.lineTo(outerStart.getX(), outerStart.getY());
        }else {
            path.moveTo(outerStart.getX(), outerStart.getY());
            path.lineTo(outerEnd.getX(), outerEnd.getY());
            path.lineTo(innerEnd.getX(), innerEnd.getY());
            path.lineTo(innerStart.getX(), innerStart.getY());
        }
    }

    protected void setLineCorners(FloatPoint begin, FloatPoint end) {
        // The corners span radius along the direction, centred on end. Example: begin (0,0), end
        // (0,10) and radius 4 give halfRadius 2, sideX 0, sideY 1, x1 = x2 = 0, y1 8 and y2 12.
        float halfRadius = radius / 2;
        float height = Math.abs(begin.getY() - end.getY());
        float width = Math.abs(begin.getX() - end.getX());
        float hypo = (float) Math.sqrt(width * width + height * height);
        float sideY = height / hypo;
        float sideX = width / hypo;
        float halfRadiusY = halfRadius * sideY;
        float halfRadiusX = halfRadius * sideX;
        float endX = end.getX();
        float endY = end.getY();
        float x1 = begin.getX() < end.getX() ? endX - halfRadiusX : endX + halfRadiusX;
        float y1 = begin.getY() < end.getY() ? endY - halfRadiusY : endY + halfRadiusY;
        float x2 = begin.getX() < end.getX() ? endX + halfRadiusX : endX - halfRadiusX;
        float y2 = begin.getY() < end.getY() ? endY + halfRadiusY : endY - halfRadiusY;
        FloatPoint side = new FloatPoint(endX - x1, endY - y1);
        // delta is perpendicular to side. In the example side is (0,2), so delta is (1, -0) before
        // scaleVector.
        FloatPoint delta = side.getY() == 0 ?
                new FloatPoint((-side.getY()) / side.getX(), 1)
                :
                new FloatPoint(1, (-side.getX()) / side.getY());
        delta = scaleVector(delta, halfRadius);
        float deltaXAbs = Math.abs(delta.getX());
        float deltaYAbs = Math.abs(delta.getY());

        // With side (0,2) the x test fails and the y test passes. This gives outerStart (-dx,
        // 8-dy) and innerStart (dx, 8+dy), where dx and dy are the absolute components.
        if (side.getX() > 0) {
            if (side.getY() > 0) {
                outerStart = new FloatPoint(x1 - deltaXAbs, y1 + deltaYAbs);
                outerEnd = new FloatPoint(x2 - deltaXAbs, y2 + deltaYAbs);
                innerStart = new FloatPoint(x1 + deltaXAbs, y1 - deltaYAbs);
                innerEnd = new FloatPoint(x2 + deltaXAbs, y2 - deltaYAbs);
            } else {
                outerStart = new FloatPoint(x1 + deltaXAbs, y1 + deltaYAbs);
                outerEnd = new FloatPoint(x2 + deltaXAbs, y2 + deltaYAbs);
                innerStart = new FloatPoint(x1 - deltaXAbs, y1 - deltaYAbs);
                innerEnd = new FloatPoint(x2 - deltaXAbs, y2 - deltaYAbs);
            }
        } else {
            if (side.getY() > 0) {
                outerStart = new FloatPoint(x1 - deltaXAbs, y1 - deltaYAbs);
                outerEnd = new FloatPoint(x2 - deltaXAbs, y2 - deltaYAbs);
                innerStart = new FloatPoint(x1 + deltaXAbs, y1 + deltaYAbs);
                innerEnd = new FloatPoint(x2 + deltaXAbs, y2 + deltaYAbs);
            } else {
                outerStart = new FloatPoint(x1 + deltaXAbs, y1 - deltaYAbs);
                outerEnd = new FloatPoint(x2 + deltaXAbs, y2 - deltaYAbs);
                innerStart = new FloatPoint(x1 - deltaXAbs, y1 + deltaYAbs);
                innerEnd = new FloatPoint(x2 - deltaXAbs, y2 + deltaYAbs);
            }
        }
    }

    private boolean mirror;
    /**
     * Written by setLineCorners on each prepare and read by draw.
     */
    protected FloatPoint outerStart;
    protected FloatPoint outerEnd;
    protected FloatPoint innerStart;
    protected FloatPoint innerEnd;
}
