package com.aspose.python.pdf.internal.imaging.internal.boundaries;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.rendering.RenderOptions;

/**
 * TSpec is the description object a subclass measures; it is fixed at construction.
 */
public abstract class BoundaryBase<TSpec> implements Boundary {
    protected final TSpec spec;
    public static final float HALF = 0.5E0F;

    protected BoundaryBase(TSpec spec) {
        this.spec = spec;
    }

    @Override
    public final RectangleF getBounds() {
        // Null options mean no stroke width in the subclasses that read one.
        return getBounds(null);
    }

    @Override
    public final RectangleF getBounds(RenderOptions option) {
        // The corners start inverted, so the first included point sets both of them.
        PointF pmin = new PointF();
        pmin.setX(Float.MAX_VALUE);
        pmin.setY(Float.MAX_VALUE);

        PointF pmax = new PointF();
        pmax.setX(-Float.MAX_VALUE);
        pmax.setY(-Float.MAX_VALUE);

        PointF[] min = {pmin};
        PointF[] max = {pmax};
        boolean[] hasBound = {false};

        computeBounds(option, min, max, hasBound);

        // Reads the slots back in case computeBounds stored new points in them.
        min[0].CloneTo(pmin);
        max[0].CloneTo(pmax);

        // When nothing was added, for example text with only whitespace, the result is an empty
        // rectangle.
        if (!hasBound[0]) {
            return RectangleF.getEmpty();
        }

        RectangleF bounds = new RectangleF();
        bounds.setLeft(pmin.getX());
        bounds.setTop(pmin.getY());
        bounds.setRight(pmax.getX());
        bounds.setBottom(pmax.getY());

        // A zero-width or zero-height result, such as a horizontal line, is treated as empty too.
        if (bounds.getWidth() <= 0 || bounds.getHeight() <= 0) {
            // line
            return RectangleF.getEmpty();
        } else {
            return bounds;
        }
    }

    /**
     * Computes the bounds.
     *
     * @param option The option.
     * @param min    The min.
     * @param max    The max.
     * @param hasBound The has bound.
     */
    @Override
    public abstract void computeBounds(RenderOptions option, PointF[] min, PointF[] max, boolean[] hasBound);

    /**
     * Includes the min.
     *
     * @param min The min.
     * @param x   The x.
     * @param y   The y.
     * @param w   The width.
     */
    protected final void includeMin(PointF[] min, float x, float y, float w) {
        // Raises each coordinate to at least the value plus half the width; callers pass the max
        // corner here. Example: x 10 with w 4 raises max x to 12.
        float hw = HALF * w;
        if (min[0].getX() < x + hw) {
            min[0].setX(x + hw);
        }

        if (min[0].getY() < y + hw) {
            min[0].setY(y + hw);
        }
    }

    /**
     * Includes the max.
     *
     * @param max The max.
     * @param x   The x.
     * @param y   The y.
     * @param w   The width.
     */
    protected final void includeMax(PointF[] max, float x, float y, float w) {
        // Lowers each coordinate to at most the value minus half the width; callers pass the min
        // corner here. Example: x 10 with w 4 lowers min x to 8.
        float hw = HALF * w;
        if (max[0].getX() > x - hw) {
            max[0].setX(x - hw);
        }

        if (max[0].getY() > y - hw) {
            max[0].setY(y - hw);
        }
    }
}
