package com.aspose.python.pdf.internal.imaging.internal.gradient;

import com.aspose.python.pdf.internal.imaging.internal.palette3.GroupCode;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * A pixel source painting a pattern fill into a target placed at the given layer bounds: the
 * target's pixel (x, y) takes the pattern's colour at the document point (left + x, top + y).
 */
public class PatternRenderer implements PixelSource {
    private final GroupCode target;
    private final Rectangle2 bounds;
    private final PatternFillSettings settings;

    public PatternRenderer(GroupCode target, Rectangle2 bounds, PatternFillSettings settings) {
        this.target = target;
        this.bounds = bounds.Clone();
        this.settings = settings;
    }

    @Override
    public void process(Rectangle2 area) {
        int[] colors = new int[area.getWidth() * area.getHeight()];
        for (int y = 0; y < area.getHeight(); y++) {
            for (int x = 0; x < area.getWidth(); x++) {
                colors[y * area.getWidth() + x] = settings.getPixelAt(bounds.getLeft() + area.getLeft() + x, bounds.getTop() + area.getTop() + y);
            }
        }

        target.saveArgb32Pixels(area, colors);
    }
}
