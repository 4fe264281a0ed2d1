package com.aspose.python.pdf.internal.imaging.internal.gradient;

import com.aspose.python.pdf.internal.imaging.internal.palette3.GroupCode;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Paints a gradient into a target whose pixels cover the gradient's box: the pixel (x, y) of a
 * processed area takes the gradient's colour at (x, y) of a box of the given bounds' size.
 */
public class GradientRenderer implements PixelSource {
    private final GroupCode target;
    private final GradientBrush brush;

    public GradientRenderer(GroupCode target, Rectangle2 bounds, GradientSettings settings) {
        this.target = target;
        this.brush = new GradientBrush(settings, bounds.getWidth(), bounds.getHeight());
    }

    @Override
    public void process(Rectangle2 area) {
        int[] colors = new int[area.getWidth() * area.getHeight()];
        for (int y = 0; y < area.getHeight(); y++) {
            for (int x = 0; x < area.getWidth(); x++) {
                colors[y * area.getWidth() + x] = brush.mapPoint(area.getLeft() + x, area.getTop() + y);
            }
        }

        target.saveArgb32Pixels(area, colors);
    }
}
