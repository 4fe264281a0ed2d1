package com.aspose.python.barcode.internal.linecap;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.stroke.PathSink;

/**
 * Mirrored fan cap. The rectangle comes from point2 to point1 with no swap, the edges come from
 * leftSide, and output goes through the mirror line methods.
 */
public class FanCapMirrored extends SquareCap {
    public FanCapMirrored(float wantedRadius, PathSink outputPath,
                                 FloatPoint firstStartPoint, FloatPoint firstEndPoint,
                                 FloatPoint secondStartPoint, FloatPoint secondEndPoint) {
        super(wantedRadius, outputPath, firstStartPoint, firstEndPoint, secondStartPoint, secondEndPoint);
    }

    @Override
    public void prepare(){
        // The intersections come first because skipLeft consumes their indices.
        computeRect(point2, point1);
        leftHit = findRectIntersection(innerLeft, leftSide.first().first());
        rightHit = findRectIntersection(innerRight, leftSide.second().first());
        skipLeft(path.first().first(), leftHit.getIndex());
        skipLeft(path.first().second(), rightHit.getIndex());
    }

    /**
     * Same null rule as FanCap.finish; leftHit and rightHit are unset before prepare.
     */
    @Override
    public void finish(){
        if (leftHit.getPoint() != null) {
            path.lineToMirror(leftHit.getPoint().getX(), leftHit.getPoint().getY());
        }
        if (rightHit.getPoint() != null) {
            path.lineToMirrorEnd(rightHit.getPoint().getX(), rightHit.getPoint().getY());
        }
    }

    @Override
    public void draw(){
        // Starts at innerRight rather than innerLeft, so the zig-zag runs in the opposite order
        // from FanCap.
        path.moveTo(innerRight.getX(), innerRight.getY());
        path.lineTo(outerLeft.getX(), outerLeft.getY());
        path.lineTo(innerLeft.getX(), innerLeft.getY());
        path.lineTo(outerRight.getX(), outerRight.getY());
    }
}
