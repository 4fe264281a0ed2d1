/*
 * Plain club cap on TriangleJoin. prepare calls computeJoin on point4 and point3 and applies
 * swapPoints to the side pair. It intersects the second item of each right-side edge pair and
 * trims the path's second pair to the hit indices. finish links to each non-null hit, and draw
 * adds the open two-segment outline leftPoint, center, rightPoint.
 */
package com.aspose.python.barcode.internal.linecap;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.stroke.PathSink;

public class ClubCap extends TriangleJoin {
    public ClubCap(float wantedRadius, PathSink outputPath, FloatPoint firstStartPoint,
                          FloatPoint firstEndPoint, FloatPoint secondStartPoint,FloatPoint secondEndPoint) {
        super(wantedRadius, outputPath, firstStartPoint, firstEndPoint, secondStartPoint, secondEndPoint);
    }

    @Override
    public void prepare()
    {
        computeJoin(point4, point3);
        // The swap happens before intersectLeft and draw read the side points, so both see the
        // swapped order.
        swapPoints(leftPoint, rightPoint);
        leftResult = intersectLeft(rightSide.first().second());
        rightResult = intersectLeft(rightSide.second().second());
        skipRight(path.second().first(), leftResult.getIndex());
        skipRight(path.second().second(), rightResult.getIndex());
    }

    @Override
    public void finish(){
        if (leftResult.getPoint() != null){
            path.lineTo(leftResult.getPoint().getX(), leftResult.getPoint().getY());
        }
        if (rightResult.getPoint() != null){
            path.lineToEnd(rightResult.getPoint().getX(), rightResult.getPoint().getY());
        }
    }

    @Override
    public void draw(){
        path.moveTo(leftPoint.getX(), leftPoint.getY());
        path.lineTo(center.getX(), center.getY());
        path.lineTo(rightPoint.getX(), rightPoint.getY());
    }
}
