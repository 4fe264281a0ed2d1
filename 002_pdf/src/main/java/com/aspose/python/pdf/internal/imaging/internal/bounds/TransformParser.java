package com.aspose.python.pdf.internal.imaging.internal.bounds;

import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.header.EmfHeader;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The geometry of an EMF header. The frame is in 0.01 mm, the bounds in device pixels; both are
 * rectangles with inclusive right and bottom edges (a frame from 0 to 999 is 10 mm wide). The
 * device size in pixels and in millimetres gives the scale between them.
 */
public final class TransformParser {
    private TransformParser() {
    }

    /**
     * The bounds, in device pixels, that a frame covers.
     */
    public static Rectangle2 computeTransform(Rectangle2 frame, Size2 devicePixels, Size2 millimeters) {
        double sx = scale(devicePixels.getWidth(), millimeters.getWidth());
        double sy = scale(devicePixels.getHeight(), millimeters.getHeight());
        return Rectangle2.fromLTRB(
                (int) Math.floor(frame.getLeft() * sx),
                (int) Math.floor(frame.getTop() * sy),
                (int) Math.floor(frame.getRight() * sx),
                (int) Math.floor(frame.getBottom() * sy));
    }

    /**
     * The frame, in 0.01 mm, that bounds in device pixels cover (the inverse of computeTransform).
     */
    public static Rectangle2 computeFrame(Rectangle2 bounds, Size2 devicePixels, Size2 millimeters) {
        double sx = scale(devicePixels.getWidth(), millimeters.getWidth());
        double sy = scale(devicePixels.getHeight(), millimeters.getHeight());
        return Rectangle2.fromLTRB(
                (int) Math.round(bounds.getLeft() / sx),
                (int) Math.round(bounds.getTop() / sy),
                (int) Math.round((bounds.getRight() + 1) / sx) - 1,
                (int) Math.round((bounds.getBottom() + 1) / sy) - 1);
    }

    /**
     * The picture size in device pixels: the frame's extent at the header's device scale.
     */
    public static SizeF parse(EmfHeader header) {
        Rectangle2 frame = header.getFrame();
        double sx = scale(header.getDevice().getWidth(), header.getMillimeters().getWidth());
        double sy = scale(header.getDevice().getHeight(), header.getMillimeters().getHeight());
        return new SizeF((float) ((frame.getRight() - frame.getLeft() + 1) * sx), (float) ((frame.getBottom() - frame.getTop() + 1) * sy));
    }

    /**
     * An inclusive rectangle as an area: right and bottom count as covered.
     */
    public static RectangleF toRectangleF(Rectangle2 rect) {
        return new RectangleF(rect.getLeft(), rect.getTop(), rect.getRight() - rect.getLeft() + 1, rect.getBottom() - rect.getTop() + 1);
    }

    /**
     * Sets the header's bounds and frame from a rectangle in pixels. A crop rectangle is taken
     * relative to the current bounds and kept within them; otherwise it is the new bounds.
     */
    public static void applyRect(EmfHeader header, Rectangle2 rect, boolean crop) {
        Rectangle2 bounds = Rectangle2.fromLTRB(rect.getLeft(), rect.getTop(), rect.getRight() - 1, rect.getBottom() - 1);
        if (crop) {
            Rectangle2 current = header.getBounds();
            bounds = Rectangle2.fromLTRB(
                    Math.max(current.getLeft(), current.getLeft() + bounds.getLeft()),
                    Math.max(current.getTop(), current.getTop() + bounds.getTop()),
                    Math.min(current.getRight(), current.getLeft() + bounds.getRight()),
                    Math.min(current.getBottom(), current.getTop() + bounds.getBottom()));
        }

        header.setBounds(bounds);
        header.setFrame(computeFrame(bounds, header.getDevice(), header.getMillimeters()));
    }

    /**
     * Device pixels per 0.01 mm.
     */
    private static double scale(int pixels, int millimeters) {
        return (double) pixels / (millimeters * 100.0);
    }
}
