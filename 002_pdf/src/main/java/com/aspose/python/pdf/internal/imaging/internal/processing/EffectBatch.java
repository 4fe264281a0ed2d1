/*
 * Renders recorded drawing calls into a raster image area by area, and converts recorded regions
 * into java.awt.geom.Area shapes. process copies the area's pixels into a bitmap and runs every
 * effect through applyState and draw on one context. It then copies the pixels back and saves
 * them. applyState clears the previous effect's clip and transform first, so no state carries from
 * one effect to the next. toArea walks a region's items in order and calls itself through
 * operandShape for items that hold another region.
 */
package com.aspose.python.pdf.internal.imaging.internal.processing;

import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RegionItem;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.regions.ComplementPathItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.ComplementRectangleItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.ComplementRegionItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.EmptyItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.ExcludePathItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.ExcludeRectangleItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.ExcludeRegionItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.InfiniteItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.IntersectPathItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.IntersectRectangleItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.IntersectRegionItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.PathItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.RectangleItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.RegionOperandItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.TransformItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.UnionPathItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.UnionRectangleItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.UnionRegionItem;
import com.aspose.python.pdf.internal.imaging.internal.render4.GraphicsPathConverter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;

import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * Draws recorded effects onto a raster image, one area at a time (FrameEncoder hands the areas
 * over): the area's ARGB pixels go into a bitmap, a graphics context over it draws each effect
 * in order with the state the effect carries, and the pixels are saved back.
 */
public class EffectBatch implements PixelSource {
    private final RasterImage target;
    /**
     * The list itself is kept, so each process call draws whatever it holds at that time.
     */
    private final IGenericList<Effect> effects;

    public EffectBatch(RasterImage target, IGenericList<Effect> effects) {
        if (target == null) {
            throw new ArgumentNullException("target");
        }
        if (effects == null) {
            throw new ArgumentNullException("effects");
        }
        this.target = target;
        this.effects = effects;
    }

    @Override
    public void process(Rectangle2 area) {
        int width = area.getWidth();
        int height = area.getHeight();
        // The area's pixels as packed ARGB ints, copied in and out row by row with width as the
        // scan length.
        int[] pixels = target.loadArgb32Pixels(area);
        BufferedImage canvas = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        canvas.setRGB(0, 0, width, height, pixels, 0, width);
        Bitmap bitmap = Bitmap.fromBufferedImage(canvas);
        try {
            // Effects are drawn in list order on one context, so later ones paint over earlier
            // ones.
            GraphicsContext context = GraphicsContext.create(bitmap);
            try {
                for (int i = 0; i < effects.size(); i++) {
                    Effect effect = effects.get_Item(i);
                    applyState(context, effect, area);
                    effect.draw(context);
                }
            } finally {
                // Each finally releases the context and then the bitmap even when a draw throws;
                // in that case nothing is saved.
                context.dispose();
            }
            // Reads the drawn pixels into the same array, overwriting the loaded ones.
            Bitmap.toBufferedImage(bitmap).getRGB(0, 0, width, height, pixels, 0, width);
        } finally {
            bitmap.dispose();
        }
        target.saveArgb32Pixels(area, pixels);
    }

    /**
     * The context starts from the area's origin; the effect's clip is set in image coordinates,
     * then its transform is applied on top.
     */
    private static void applyState(GraphicsContext context, Effect effect, Rectangle2 area) {
        // Reset first because the same context serves every effect in the area.
        context.resetClip();
        context.resetTransform();
        context.setRenderQuality(effect.getCompositingQuality());
        context.setInterpolation(effect.getInterpolationMode());
        context.setCompositeMode(effect.getTextRenderingHint());
        context.setTextMode(effect.getSmoothingMode());
        // Moves image coordinates into the area's bitmap: with the area at (100, 50), image point
        // (110, 60) lands at (10, 10).
        context.multiplyTransform(new Matrix2(1, 0, 0, 1, -area.getX(), -area.getY()));
        if (effect.getClip() != null) {
            // Set while only the area offset is in place, before the effect's own transform is
            // multiplied in.
            context.setClip(VectorPath.fromShape(toArea(effect.getClip())));
        }
        if (effect.getTransform() != null) {
            context.multiplyTransform(effect.getTransform());
        }
    }

    /**
     * Replays the region's recorded steps on an area: a starting shape, then each combination
     * with a rectangle, path or region, or a transform of what is there so far.
     */
    public static Area toArea(Region region) {
        // Starts empty, so a region with no items gives an empty area.
        Area result = new Area();
        for (RegionItem item : region.getItems()) {
            if (item instanceof EmptyItem) {
                result = new Area();
            } else if (item instanceof InfiniteItem) {
                // Stands for the infinite region: a square from -4194304 to 4194304 on each axis.
                result = new Area(new Rectangle2D.Float(-4194304, -4194304, 8388608, 8388608));
            } else if (item instanceof TransformItem) {
                // Transforms everything built so far; items that come later are not affected.
                result.transform(((TransformItem) item).getMatrix().toAffineTransform());
            } else {
                Area operand = new Area(operandShape(item));
                // The combining kinds are tested before the plain rectangle and path check.
                if (item instanceof UnionRectangleItem || item instanceof UnionPathItem || item instanceof UnionRegionItem) {
                    result.add(operand);
                } else if (item instanceof IntersectRectangleItem || item instanceof IntersectPathItem || item instanceof IntersectRegionItem) {
                    result.intersect(operand);
                } else if (item instanceof ExcludeRectangleItem || item instanceof ExcludePathItem || item instanceof ExcludeRegionItem) {
                    result.subtract(operand);
                } else if (item instanceof ComplementRectangleItem || item instanceof ComplementPathItem || item instanceof ComplementRegionItem) {
                    // Complement keeps the operand minus what was there: result A and operand B
                    // give B minus A.
                    operand.subtract(result);
                    result = operand;
                } else if (item.getClass() == RectangleItem.class || item.getClass() == PathItem.class) {
                    result = operand;
                } else {
                    // Any other item is combined by exclusive or.
                    result.exclusiveOr(operand);
                }
            }
        }
        return result;
    }

    /**
     * Rectangle items give a float rectangle, and path items a shape converted through
     * GraphicsPathConverter and VectorPath. Anything else is cast to RegionOperandItem and its
     * region converted by toArea; another type fails the cast with ClassCastException.
     */
    private static Shape operandShape(RegionItem item) {
        if (item instanceof RectangleItem) {
            RectangleF rect = ((RectangleItem) item).getRect();
            return new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        }
        if (item instanceof PathItem) {
            return VectorPath.toShape(GraphicsPathConverter.toPath(((PathItem) item).getPath()));
        }
        return toArea(((RegionOperandItem) item).getRegion());
    }
}
