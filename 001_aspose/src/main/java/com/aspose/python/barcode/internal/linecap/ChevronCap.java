/*
 * Plain chevron cap built on CircleCap. prepare computes a circle from point4 and point3 and finds
 * where it meets the first and second right-side edges. It then trims those edges in the path's
 * second pair up to the hit indices. finish adds a line to each hit point.
 */
package com.aspose.python.barcode.internal.linecap;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.stroke.PathSink;

public class ChevronCap extends CircleCap {
    public ChevronCap(float wantedRadius, PathSink outputPath,
                             FloatPoint firstStartPoint, FloatPoint firstEndPoint,
                             FloatPoint secondStartPoint, FloatPoint secondEndPoint) {
        super(wantedRadius, outputPath,
                firstStartPoint, firstEndPoint,
                secondStartPoint, secondEndPoint);
    }

    @Override
    public void prepare(){
        computeCircle(point4, point3);
        leftHit = findCircleIntersection(rightSide.first().first());
        rightHit = findCircleIntersection(rightSide.second().first());
        skipRight(path.second().first(), leftHit.getIndex());
        skipRight(path.second().second(), rightHit.getIndex());
    }

    @Override
    public void finish(){
        // A hit with a null point adds nothing. finish reads the hits that prepare stores, so
        // prepare must run first.
        if (leftHit.getPoint() != null) {
            path.lineTo(leftHit.getPoint().getX(), leftHit.getPoint().getY());
        }
        if (rightHit.getPoint() != null){
            path.lineToEnd(rightHit.getPoint().getX(),rightHit.getPoint().getY());
        }
    }
}
