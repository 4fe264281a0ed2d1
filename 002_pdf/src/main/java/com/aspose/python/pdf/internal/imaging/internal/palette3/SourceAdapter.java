package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Pixel processor that saves the pixels it gets into an image (or pixel cache), at the same
 * place or moved by an offset.
 */
public class SourceAdapter implements ArgbPixelProcessor {
    private final GroupCode target;
    private final Point2 offset;

    public SourceAdapter(GroupCode target) {
        this(target, new Point2());
    }

    public SourceAdapter(GroupCode target, Point2 offset) {
        this.target = target;
        this.offset = offset.Clone();
    }

    @Override
    public void process(Rectangle2 region, int[] pixels, Point2 size, Point2 start) {
        Rectangle2 destination = region;
        if (!offset.isEmpty()) {
            destination = new Rectangle2(region.getLeft() + offset.getX(), region.getTop() + offset.getY(),
                    region.getWidth(), region.getHeight());
        }
        target.saveArgb32Pixels(destination, pixels);
    }
}
