/*
 * Plain notch cap on DoubleSideCap. prepare places the corners from point4 and point3, swaps outer
 * and inner, and intersects the start corner pair with the second item of each right-side edge
 * pair. It then trims the path's second pair to the hit indices. finish links to any non-null hit,
 * and draw adds the four-corner outline.
 */
package com.aspose.python.barcode.internal.linecap;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.stroke.PathSink;

public class NotchCap  extends DoubleSideCap{
    public NotchCap(float wantedRadius, PathSink outputPath, FloatPoint firstStartPoint, FloatPoint firstEndPoint,
                           FloatPoint secondStartPoint,
                           FloatPoint secondEndPoint) {
        super(wantedRadius, outputPath, firstStartPoint, firstEndPoint, secondStartPoint, secondEndPoint);
    }

    @Override
    public void prepare()
    {
        setLineCorners(point4, point3);
        swapPoints(outerStart, innerStart);
        swapPoints(outerEnd, innerEnd);
        // Both joins use buildSegment, so they share outerStart and innerStart and differ only in
        // the edge.
        startJoin = buildSegment(rightSide.first().second());
        endJoin = buildSegment(rightSide.second().second());
        skipRight(path.second().first(), startJoin.getIndex());
        skipRight(path.second().second(), endJoin.getIndex());
    }

    @Override
    public void finish(){
        if (startJoin.getPoint() != null){
            path.lineTo(startJoin.getPoint().getX(), startJoin.getPoint().getY());
        }
        if (endJoin.getPoint() != null) {
            path.lineToEnd(endJoin.getPoint().getX(), endJoin.getPoint().getY());
        }
    }

    @Override
    public void draw(){
        path.moveTo(outerStart.getX(), outerStart.getY());
        path.lineTo(outerEnd.getX(), outerEnd.getY());
        path.lineTo(innerEnd.getX(), innerEnd.getY());
        path.lineTo(innerStart.getX(), innerStart.getY());
    }
}
