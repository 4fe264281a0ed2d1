/*
 * Mirrored club cap. computeJoin runs on point2 and point1, and the intersections use the first
 * item of each left-side edge pair. skipLeft trims the path's first pair, and finish uses the
 * mirror line calls for any non-null hit.
 */
package com.aspose.python.barcode.internal.linecap;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.stroke.PathSink;

public class ClubCapMirrored extends TriangleJoin {
    public ClubCapMirrored(float wantedRadius, PathSink outputPath, FloatPoint firstStartPoint,
                                  FloatPoint firstEndPoint, FloatPoint secondStartPoint, FloatPoint secondEndPoint) {
        super(wantedRadius, outputPath, firstStartPoint, firstEndPoint, secondStartPoint, secondEndPoint);
    }

    @Override
    public void prepare() {
        // Unlike ClubCap, no swapPoints call follows, so leftPoint and rightPoint keep the order
        // computeJoin leaves them in.
        computeJoin(point2, point1);
        leftResult = intersectLeft(leftSide.first().first());
        rightResult = intersectLeft(leftSide.second().first());
        skipLeft(path.first().first(), leftResult.getIndex());
        skipLeft(path.first().second(), rightResult.getIndex());
    }

    @Override
    public void finish(){
        if (leftResult.getPoint() != null){
            path.lineToMirror(leftResult.getPoint().getX(), leftResult.getPoint().getY());
        }
        // lineToMirrorEnd is used only for the second hit.
        if (rightResult.getPoint() != null){
            path.lineToMirrorEnd(rightResult.getPoint().getX(), rightResult.getPoint().getY());
        }
    }

    @Override
    public void draw(){
        // As in ClubCap, the tip lies between the two side points.
        path.moveTo(leftPoint.getX(), leftPoint.getY());
        path.lineTo(center.getX(), center.getY());
        path.lineTo(rightPoint.getX(), rightPoint.getY());
    }
}
