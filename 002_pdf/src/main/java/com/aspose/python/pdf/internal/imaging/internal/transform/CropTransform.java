/*
 * Crops a TIFF frame together with the curve points stored in its entries, which are treated as
 * fractions of the frame size. The crop rectangle, given in frame pixels, is first scaled into
 * that fractional space. Each curve point is then re-expressed relative to the scaled rectangle
 * and clamped to 0..1. Only after the points are rewritten is the frame itself cropped, with its
 * cache detached while that runs.
 */
package com.aspose.python.pdf.internal.imaging.internal.transform;

import com.aspose.python.pdf.internal.imaging.internal.functional.Actions.Action0;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.pathrecords.CurveRecord;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.tiff.TiffFrame;

public class CropTransform extends FrameTransform {

    private static final float minRatio = 0f;
    private static final float maxRatio = 1f;

    public CropTransform(TiffFrame frame) {
        super(frame);
    }

    /**
     * Order matters: normalizeRect reads the frame's current width and height, so the points must
     * be cropped before getFrame().crop changes them.
     */
    public final void crop2(final Rectangle2 rect) {
        cropPoints(rect);
        runWithSavedState(new Action0() {
            @Override
            public void invoke() {
                getFrame().crop(rect);
            }
        });
    }

    private void cropPoints(Rectangle2 rect) {
        final RectangleF scaled = normalizeRect(rect);

        applyToPoints(new Action<CurveRecord>() {
            @Override
            public void invoke(CurveRecord i) {
                applyCropToPoints(i, scaled);
            }
        });
    }

    private static void applyCropToPoints(CurveRecord i, RectangleF rect) {
        i.setPoints(cropPointArray(i.getPoints(), rect));
    }

    private static PointF[] cropPointArray(PointF[] points, RectangleF rect) {
        ObjectList list = new ObjectList();

        // Each point is cloned before mapping, and the new array keeps the input's length and
        // order.
        for (PointF point : points) {
            list.addItem(cropPoint(point.Clone(), rect));
        }

        return (PointF[]) list.toArray(new PointF[0]);
    }

    private static PointF cropPoint(PointF point, RectangleF rect) {
        return new PointF(normalizeCoordinate(point.getX(), rect.getX(), rect.getRight(), rect.getWidth()),
                normalizeCoordinate(point.getY(), rect.getY(), rect.getBottom(), rect.getHeight()));
    }

    // Maps a coordinate into the 0..1 range of the crop rectangle, clamping values outside it.
    private static float normalizeCoordinate(float value, float min, float max, float size) {
        if (value < min) {
            return minRatio;
        }
        if (value > max) {
            return maxRatio;
        }
        // Example: crop x 0.25, width 0.5 and point x 0.5 give (0.5 - 0.25) / 0.5 = 0.5, while
        // point x 0.1 clamps to 0.
        return (value - min) / size;
    }

    private RectangleF normalizeRect(Rectangle2 rect) {
        // Example: a 200x100 frame and rect (50, 25, 100, 50) give (0.25, 0.25, 0.5, 0.5).
        float scaleX = maxRatio / getFrame().getWidth();
        float scaleY = maxRatio / getFrame().getHeight();
        return new RectangleF(
                rect.getX() * scaleX,
                rect.getY() * scaleY,
                rect.getWidth() * scaleX,
                rect.getHeight() * scaleY
        );
    }
}
