package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Hands the raw rows an image loads for a region on to an encoder, moved so that the region
 * being saved starts at (0, 0). The rows are in the raw data settings' format.
 */
public class RawPixelLoader extends DisposableBase implements RawPixelProcessor {
    private final Rectangle2 bounds;
    private final RawPixelProcessor target;

    /**
     * The image and settings are those the rows are loaded from and in; the rows pass unchanged.
     */
    public RawPixelLoader(RasterImage image, RawDataSettings settings, Rectangle2 bounds, RawPixelProcessor target) {
        this.bounds = bounds.Clone();
        this.target = target;
    }

    @Override
    public void process(Rectangle2 region, byte[] data, Point2 size, Point2 start) {
        Rectangle2 moved = move(region);
        target.process(moved, data, moved.getLocation(), new Point2(moved.getRight(), moved.getBottom()));
    }

    @Override
    public void process(Rectangle2 region, byte[] data, Point2 size, Point2 start, ImageLoadOptions options) {
        Rectangle2 moved = move(region);
        target.process(moved, data, moved.getLocation(), new Point2(moved.getRight(), moved.getBottom()), options);
    }

    private Rectangle2 move(Rectangle2 region) {
        return new Rectangle2(region.getX() - bounds.getX(), region.getY() - bounds.getY(), region.getWidth(),
                region.getHeight());
    }
}
