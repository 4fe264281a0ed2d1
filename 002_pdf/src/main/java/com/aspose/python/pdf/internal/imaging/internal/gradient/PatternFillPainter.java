package com.aspose.python.pdf.internal.imaging.internal.gradient;

import com.aspose.python.pdf.internal.imaging.internal.palette3.GroupCode;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Paints a pattern fill into a target that covers the given document area: the target's pixel
 * (x, y) takes the pattern's colour at the document point (area left + x, area top + y).
 */
public class PatternFillPainter {
    private final GroupCode target;
    private final Rectangle2 bounds;
    private final PatternFillSettings settings;

    public PatternFillPainter(GroupCode target, Rectangle2 bounds, PatternFillSettings settings) {
        this.target = target;
        this.bounds = bounds.Clone();
        this.settings = settings;
    }

    /**
     * Paints the part of the target's area that the given document area covers.
     */
    public final void paint(Rectangle2 area) {
        Rectangle2 painted = Rectangle2.intersect(area, bounds);
        if (painted.isEmpty()) {
            return;
        }

        int[] colors = new int[painted.getWidth() * painted.getHeight()];
        for (int y = 0; y < painted.getHeight(); y++) {
            for (int x = 0; x < painted.getWidth(); x++) {
                colors[y * painted.getWidth() + x] = settings.getPixelAt(painted.getLeft() + x, painted.getTop() + y);
            }
        }

        target.saveArgb32Pixels(new Rectangle2(painted.getLeft() - bounds.getLeft(), painted.getTop() - bounds.getTop(), painted.getWidth(), painted.getHeight()), colors);
    }
}
