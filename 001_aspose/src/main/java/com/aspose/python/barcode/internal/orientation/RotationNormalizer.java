/*
 * Maps decoded barcode results from the coordinates of a transformed image back to the original
 * one, using the engine's orientation code (0 to 7) and image size. Each corner of a result's
 * location is passed through rotatePoint, and the result's score value is passed through
 * rotateAngle. The list is copied, but the DecodeResult objects in it are changed in place.
 */
package com.aspose.python.barcode.internal.orientation;

import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.filter2.ResultFilter;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntSize;

import java.util.ArrayList;
import java.util.List;

public class RotationNormalizer extends ResultFilter {
    @Override
    public List<DecodeResult> filter(List<DecodeResult> allResults) {
        List<DecodeResult> results = new ArrayList<DecodeResult>();
        results.addAll(allResults);
        // The size is read once and used for every point; transforms whose output x depends on the
        // height use getHeight, the others use getWidth.
        IntSize size = getEngine().getSize().copy();
        int orientation = getEngine().getOrientation();

        for (int i = 0; i < results.size(); i++) {
            results.get(i).score = rotateAngle(results.get(i).score, orientation);

            for (int j = 0; j < results.get(i).location.cornerCount(); j++) {
                results.get(i).location.setCorner(j, rotatePoint(results.get(i).location.getCorner(j), size, orientation));
            }
        }

        return results;
    }

    /**
     * Orientations 1 to 3 rotate or transpose, 4 to 7 add a mirror, and any other value returns p
     * unchanged.
     */
    private static IntPoint rotatePoint(final IntPoint p, IntSize size, int orientation) {
        IntPoint res = p;

        switch (orientation) {
        case 1:
            res = rotate90Point(p, size);
            break;
        case 2:
            res = rotate180Point(p, size);
            break;
        case 3:
            res = transposePoint(p, size);
            break;
        case 4:
            res = rotate180Point(p, size);
            res = mirrorPoint(res, size);
            break;
        case 5:
            res = transposePoint(p, size);
            // Flips x across the height after transposing; with height 50, x 10 becomes 39.
            res = new IntPoint(size.getHeight() - res.getX() - 1, res.getY());
            break;
        case 6:
            res = mirrorPoint(p, size);
            break;
        case 7:
            res = rotate90Point(p, size);
            res = new IntPoint(size.getHeight() - res.getX() - 1, res.getY());
            break;
        default:
            break;
        }

        return res;
    }

    /**
     * Example: orientation 4 with angle 30 gives 210, then 180 - 210 = -30, which the wrap loops
     * turn into 330.
     */
    private static double rotateAngle(double angle, int orientation) {
        double result = 0;
        switch (orientation) {
        case 1:
            result = angle + 90;
            break;
        case 2:
            result = angle + 180;
            break;
        case 3:
            result = angle + 270;
            break;
        case 4:
            result = (angle + 180);
            result = 180 - result;
            break;
        case 5:
            result = (angle + 270);
            result = 180 - result;
            break;
        case 6:
            result = 180 - angle;
            break;
        case 7:
            result = (angle + 90);
            result = 180 - result;
            break;
        default:
            result = angle;
            break;
        }

        // The two loops bring any finite result into [0, 360).
        while (result < 0) {
            result += 360;
        }

        while (result >= 360) {
            result -= 360;
        }

        return result;
    }

    private static IntPoint mirrorPoint(IntPoint p, IntSize size) {
        return new IntPoint(size.getWidth() - p.getX() - 1, p.getY());
    }

    private static IntPoint rotate180Point(IntPoint p, IntSize size) {
        return new IntPoint(size.getWidth() - p.getX() - 1, size.getHeight() - p.getY() - 1);
    }

    /**
     * With height 50, the point (10, 20) becomes (29, 10).
     */
    private static IntPoint rotate90Point(IntPoint p, IntSize size) {
        return new IntPoint(size.getHeight() - p.getY() - 1, p.getX());
    }

    private static IntPoint transposePoint(IntPoint p, IntSize size) {
        return new IntPoint(p.getY(), size.getWidth() - p.getX() - 1);
    }
}
