/*
 * Mirrored notch cap. The corners come from point2 and point1 without a swap, and the joins use
 * the first item of each left-side edge pair. skipLeft trims the path's first pair, and finish
 * uses the mirror line calls.
 */
package com.aspose.python.barcode.internal.linecap;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.stroke.PathSink;

public class NotchCapMirrored extends DoubleSideCap {
    public NotchCapMirrored(float wantedRadius, PathSink outputPath, FloatPoint firstStartPoint,
                                   FloatPoint firstEndPoint, FloatPoint secondStartPoint,
                                   FloatPoint secondEndPoint) {
        super(wantedRadius, outputPath, firstStartPoint, firstEndPoint, secondStartPoint, secondEndPoint);
    }

    @Override
    public void prepare()
    {
        setLineCorners(point2, point1);
        startJoin = buildSegment(leftSide.first().first());
        endJoin = buildSegment(leftSide.second().first());
        skipLeft(path.first().first(), startJoin.getIndex());
        skipLeft(path.first().second(), endJoin.getIndex());
    }

    @Override
    public void finish(){
        // A null join point adds no line for that edge.
        if (startJoin.getPoint() != null){
            path.lineToMirror(startJoin.getPoint().getX(), startJoin.getPoint().getY());
        }
        if (endJoin.getPoint() != null){
            path.lineToMirrorEnd(endJoin.getPoint().getX(), endJoin.getPoint().getY());
        }
    }

    @Override
    public void draw(){
        // Walks the inner corners and then the outer ones, the reverse of NotchCap, whose prepare
        // swapped the pairs and whose draw starts at outerStart.
        path.moveTo(innerStart.getX(), innerStart.getY());
        path.lineTo(innerEnd.getX(), innerEnd.getY());
        path.lineTo(outerEnd.getX(), outerEnd.getY());
        path.lineTo(outerStart.getX(), outerStart.getY());
    }
}
