/*
 * Rotates or flips a TIFF frame along with the integer curve points in its entries. Each point is
 * swapped, rotated by a shared OffsetCalculator, rounded, swapped back and shifted by an offset
 * computed once per call. The frame itself is then rotated with its cache detached.
 */
package com.aspose.python.pdf.internal.imaging.internal.transform;

import com.aspose.python.pdf.internal.imaging.internal.functional.Actions.Action0;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.pathrecords.CurveRecord;
import com.aspose.python.pdf.internal.tiff.TiffFrame;

public class RotateTransform extends FrameTransform {

    /**
     * One instance is reused for every point, so calls on the same transform must not overlap.
     */
    private final OffsetCalculator rotator = new OffsetCalculator(0f, 0f);

    public RotateTransform(TiffFrame frame) {
        super(frame);
    }

    public final void rotateFlip2(final int flip) {
        applyRotation(flip);
        runWithSavedState(new Action0() {
            @Override
            public void invoke() {
                getFrame().rotateFlip(flip);
            }
        });
    }

    private void applyRotation(final int rotation) {
        // The offset depends only on the rotation value and is reused for every point.
        final Point2 offset = OffsetCalculator.offsetFor(16777214, 16777214, rotation);
        applyToPoints(new Action<CurveRecord>() {
            @Override
            public void invoke(CurveRecord i) {
                applyRotationTo(i, offset, rotation);
            }
        });
    }

    private void applyRotationTo(CurveRecord i, Point2 offset, int rotation) {
        i.setIntPoints(rotatePointArray(i.getIntPoints(), offset, rotation));
    }

    private Point2[] rotatePointArray(Point2[] points, Point2 offset, int rotation) {
        // A fresh array of the same length replaces the curve's points.
        Point2[] result = new Point2[points.length];
        for (int index = 0; index < points.length; index++) {
            result[index] = rotatePoint(points[index], offset, rotation);
        }
        return result;
    }

    // Points are stored with X and Y swapped, so they are swapped before and after rotating.
    private Point2 rotatePoint(Point2 point, Point2 offset, int rotation) {
        rotator.setPoint(Point2.to_PointF(new Point2(point.getY(), point.getX())));
        rotator.rotateFlip(rotation);
        // Rounding to integers happens before the offset is added, and the offset's Y goes to the
        // first coordinate after the swap back.
        Point2 original = Point2.round(rotator.getPoint());
        return new Point2(original.getY() + offset.getY(), original.getX() + offset.getX());
    }
}
