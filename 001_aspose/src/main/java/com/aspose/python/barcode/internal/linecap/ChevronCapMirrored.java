/*
 * Mirrored chevron cap with the same steps as ChevronCap, with four differences. The circle comes
 * from point2 and point1, and the hits are found on the left-side edges. Trimming uses skipLeft on
 * the path's first pair. finish adds its lines with lineToMirror and lineToMirrorEnd.
 */
package com.aspose.python.barcode.internal.linecap;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.stroke.PathSink;

public class ChevronCapMirrored extends CircleCap {
    public ChevronCapMirrored(float wantedRadius, PathSink outputPath,
                                     FloatPoint firstStartPoint, FloatPoint firstEndPoint,
                                     FloatPoint secondStartPoint, FloatPoint secondEndPoint) {
        super(wantedRadius, outputPath, firstStartPoint, firstEndPoint, secondStartPoint, secondEndPoint);
    }

    @Override
    public void prepare() {
        computeCircle(point2, point1);
        leftHit = findCircleIntersection(leftSide.first().first());
        rightHit = findCircleIntersection(leftSide.second().first());
        skipLeft(path.first().first(), leftHit.getIndex());
        skipLeft(path.first().second(), rightHit.getIndex());
    }

    @Override
    public void finish() {
        if (leftHit.getPoint() != null) {
            path.lineToMirror(leftHit.getPoint().getX(), leftHit.getPoint().getY());
        }
        // The second hit closes with lineToMirrorEnd rather than lineToMirror, and a null point
        // skips that edge.
        if (rightHit.getPoint() != null) {
            path.lineToMirrorEnd(rightHit.getPoint().getX(), rightHit.getPoint().getY());
        }
    }
}
