package com.aspose.python.barcode.internal.linecap;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.stroke.PathSink;

/**
 * Non-mirrored fan cap, built on SquareCap's rectangle for point4 to point3 and trimmed against
 * the edges in rightSide.
 */
public class FanCap extends SquareCap {
    public FanCap(float wantedRadius, PathSink outputPath, FloatPoint firstStartPoint, FloatPoint firstEndPoint,
            FloatPoint secondStartPoint, FloatPoint secondEndPoint) {
        super(wantedRadius, outputPath, firstStartPoint, firstEndPoint, secondStartPoint, secondEndPoint);
    }

    @Override
    public void prepare(){
        // innerLeft and innerRight are swapped before they are passed to the intersections.
        // skipRight then needs each hit's index.
        computeRect(point4, point3);
        swapPoints(innerLeft, innerRight);
        leftHit = findRectIntersection(innerLeft, rightSide.first().second());
        rightHit = findRectIntersection(innerRight, rightSide.second().second());
        skipRight(path.second().first(), leftHit.getIndex());
        skipRight(path.second().second(), rightHit.getIndex());
    }

    /**
     * A null point means no hit, so that edge gets no closing line. Needs prepare to have run
     * first.
     */
    @Override
    public void finish(){
        if (leftHit.getPoint() != null) {
            path.lineTo(leftHit.getPoint().getX(), leftHit.getPoint().getY());
        }
        if (rightHit.getPoint() != null) {
            path.lineToEnd(rightHit.getPoint().getX(), rightHit.getPoint().getY());
        }
    }

    @Override
    public void draw(){
        // Zig-zag: inner and outer corners alternate, left before right.
        path.moveTo(innerLeft.getX(), innerLeft.getY());
        path.lineTo(outerLeft.getX(), outerLeft.getY());
        path.lineTo(innerRight.getX(), innerRight.getY());
        path.lineTo(outerRight.getX(), outerRight.getY());
    }
}
