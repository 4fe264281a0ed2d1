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
    private final int width;
    private final int height;
    private final boolean flipHorizontal;
    private final boolean flipVertical;

    public GradientRenderer(GroupCode target, Rectangle2 bounds, GradientSettings settings) {
        this.target = target;
        this.brush = new GradientBrush(settings, bounds.getWidth(), bounds.getHeight());
        this.width = bounds.getWidth();
        this.height = bounds.getHeight();
        // A fill layer's gradient may be mirrored within its box.
        GradientFillSettings fill = settings instanceof GradientFillSettings ? (GradientFillSettings) settings : null;
        this.flipHorizontal = fill != null && fill.isFlipHorizontal();
        this.flipVertical = fill != null && fill.isFlipVertical();
    }

    @Override
    public void process(Rectangle2 area) {
        int[] colors = new int[area.getWidth() * area.getHeight()];
        for (int y = 0; y < area.getHeight(); y++) {
            for (int x = 0; x < area.getWidth(); x++) {
                int px = area.getLeft() + x;
                int py = area.getTop() + y;
                colors[y * area.getWidth() + x] = brush.mapPoint(flipHorizontal ? width - 1 - px : px,
                        flipVertical ? height - 1 - py : py);
            }
        }

        target.saveArgb32Pixels(area, colors);
    }
}
