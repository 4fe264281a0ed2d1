/*
 * Records a region as an ordered list of RegionItem operations instead of computing its shape. A
 * constructor can seed the list with a rectangle or path item. Each intersect, union, xor,
 * exclude, complement, translate or transform call then appends one more item. makeInfinite and
 * makeEmpty discard the whole list and restart it from a single item. Every path or region passed
 * in is deep-cloned before it is stored, so later edits by the caller do not reach the recorded
 * history.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ObjectCloner;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RegionItem;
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
import com.aspose.python.pdf.internal.imaging.internal.regions.TransformItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.UnionPathItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.UnionRectangleItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.UnionRegionItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.XorPathItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.XorRectangleItem;
import com.aspose.python.pdf.internal.imaging.internal.regions.XorRegionItem;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/// <summary>
/// Describes the interior of a graphics shape composed of rectangles and paths.
/// </summary>
@MarkerAnnotation
public final class Region {
    /**
     * Operation history in the order applied. The no-argument constructor leaves this list with no
     * items at all, which is a different state from the single EmptyItem that makeEmpty leaves.
     */
    private final ObjectList<RegionItem> parts = new ObjectList<RegionItem>();

    private static final String regionName = "region";

    public Region() {
    }

    public Region(RectangleF rect) {
        parts.addItem(new RectangleItem(rect));
    }

    /**
     * The integer rectangle is converted to RectangleF first, so rectangle items hold float
     * coordinates whichever overload built them. The other Rectangle2 overloads do the same.
     */
    public Region(Rectangle2 rect) {
        parts.addItem(new RectangleItem(RectangleF.to_RectangleF(rect)));
    }

    public Region(GraphicsPath path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }

        // Stores a deep copy so that later edits to the caller's path do not change this region.
        parts.addItem(new PathItem(path.deepClone()));
    }

    /**
     * Returns the recorded items as an array, in the order they were appended.
     */
    public RegionItem[] getItems() {
        return parts.toArray(new RegionItem[] {});
    }

    /**
     * Each recorded item is copied with ObjectCloner, keeping the original order.
     */
    public Region deepClone() {
        Region region = new Region();
        // Items go straight into the new region's list, bypassing the public combining methods. No
        // extra wrapping items are added, and the order is unchanged.
        for (RegionItem item : parts) {
            region.parts.add((RegionItem) ObjectCloner.deepClone(item));
        }

        return region;
    }

    public void makeInfinite() {
        // Clearing first drops every earlier operation, so the result no longer depends on them
        // and the list holds exactly one item.
        parts.clear();
        parts.addItem(new InfiniteItem());
    }

    public void makeEmpty() {
        parts.clear();
        parts.addItem(new EmptyItem());
    }

    public void intersect(RectangleF rect) {
        // Appends an item instead of computing an intersection. A region built from rectangle
        // (5,5,10,10) and then intersected with (0,0,10,10) holds two items: a RectangleItem
        // followed by an IntersectRectangleItem.
        parts.addItem(new IntersectRectangleItem(rect));
    }

    public void intersect(Rectangle2 rect) {
        parts.addItem(new IntersectRectangleItem(RectangleF.to_RectangleF(rect)));
    }

    public void intersect(GraphicsPath path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }

        parts.addItem(new IntersectPathItem(path.deepClone()));
    }

    public void intersect(Region region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }

        // The clone is taken before the item is appended. As a result, r.intersect(r) stores r as
        // it was without the new item, and the list never contains itself. The union, xor, exclude
        // and complement overloads that take a Region behave the same way.
        parts.addItem(new IntersectRegionItem(region.deepClone()));
    }

    public void union(RectangleF rect) {
        parts.addItem(new UnionRectangleItem(rect));
    }

    public void union(Rectangle2 rect) {
        parts.addItem(new UnionRectangleItem(RectangleF.to_RectangleF(rect)));
    }

    public void union(GraphicsPath path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }

        parts.addItem(new UnionPathItem(path.deepClone()));
    }

    public void union(Region region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }

        parts.addItem(new UnionRegionItem(region.deepClone()));
    }

    public void xor(RectangleF rect) {
        parts.addItem(new XorRectangleItem(rect));
    }

    public void xor(Rectangle2 rect) {
        parts.addItem(new XorRectangleItem(RectangleF.to_RectangleF(rect)));
    }

    public void xor(GraphicsPath path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }

        parts.addItem(new XorPathItem(path.deepClone()));
    }

    public void xor(Region region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }

        parts.addItem(new XorRegionItem(region.deepClone()));
    }

    public void exclude(RectangleF rect) {
        parts.addItem(new ExcludeRectangleItem(rect));
    }

    public void exclude(Rectangle2 rect) {
        parts.addItem(new ExcludeRectangleItem(RectangleF.to_RectangleF(rect)));
    }

    public void exclude(GraphicsPath path) {
        parts.addItem(new ExcludePathItem(path.deepClone()));
    }

    public void exclude(Region region) {
        parts.addItem(new ExcludeRegionItem(region.deepClone()));
    }

    public void complement(RectangleF rect) {
        parts.addItem(new ComplementRectangleItem(rect));
    }

    public void complement(Rectangle2 rect) {
        parts.addItem(new ComplementRectangleItem(RectangleF.to_RectangleF(rect)));
    }

    public void complement(GraphicsPath path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }

        parts.addItem(new ComplementPathItem(path.deepClone()));
    }

    public void complement(Region region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }

        parts.addItem(new ComplementRegionItem(region.deepClone()));
    }

    /**
     * Builds a pure translation matrix: identity scale and rotation, with dx and dy in the last
     * two slots. For example, translate(3, 4) records a TransformItem holding (1, 0, 0, 1, 3, 4).
     */
    public void translate(float dx, float dy) {
        transform(new Matrix2(1f, 0f, 0f, 1f, dx, dy));
    }

    /**
     * The int offsets widen to float and produce the same matrix as the float overload.
     */
    public void translate(int dx, int dy) {
        transform(new Matrix2(1f, 0f, 0f, 1f, dx, dy));
    }

    public void transform(Matrix2 matrix) {
        if (matrix == null) {
            throw new ArgumentNullException("matrix");
        }

        // Copies the six elements into a new Matrix2, so changing the caller's matrix after this
        // call does not alter the recorded transform.
        parts.addItem(
                new TransformItem(new Matrix2(matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(), matrix.getM31(), matrix.getM32())));
    }

    public boolean isEmpty(ImageGraphics g) {
        throw new NotImplementedException();
    }

    public boolean isInfinite(ImageGraphics g) {
        throw new NotImplementedException();
    }

    public boolean isEquals(Region region, ImageGraphics g) {
        throw new NotImplementedException();
    }

    public boolean isVisible(float x, float y) {
        return isVisible(new PointF(x, y));
    }

    public boolean isVisible(PointF point) {
        throw new NotImplementedException();
    }

    public boolean isVisible(float x, float y, ImageGraphics g) {
        return isVisible(new PointF(x, y), g);
    }

    public boolean isVisible(PointF point, ImageGraphics g) {
        throw new NotImplementedException();
    }

    public boolean isVisible(float x, float y, float width, float height) {
        return isVisible(new RectangleF(x, y, width, height));
    }

    public boolean isVisible(RectangleF rect) {
        throw new NotImplementedException();
    }

    public boolean isVisible(float x, float y, float width, float height, ImageGraphics g) {
        return isVisible(new RectangleF(x, y, width, height), g);
    }

    public boolean isVisible(RectangleF rect, ImageGraphics g) {
        throw new NotImplementedException();
    }

    public boolean isVisible(int x, int y, ImageGraphics g) {
        return isVisible(new PointF(x, y), g);
    }

    public boolean isVisible(Point2 point) {
        return isVisible(Point2.to_PointF(point));
    }

    public boolean isVisible(Point2 point, ImageGraphics g) {
        return isVisible(Point2.to_PointF(point), g);
    }

    public boolean isVisible(int x, int y, int width, int height) {
        return isVisible(new RectangleF(x, y, width, height));
    }

    public boolean isVisible(Rectangle2 rect) {
        return isVisible(RectangleF.to_RectangleF(rect));
    }

    public boolean isVisible(int x, int y, int width, int height, ImageGraphics g) {
        return isVisible(new RectangleF(x, y, width, height), g);
    }

    public boolean isVisible(Rectangle2 rect, ImageGraphics g) {
        return isVisible(RectangleF.to_RectangleF(rect), g);
    }
}
