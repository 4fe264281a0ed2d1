package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;

import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

/**
 * The interior of a graphics shape, as clipping and hit-testing use it. A new region is infinite:
 * it covers the square from -4194304 to 4194304 on both axes, which is also what a canvas without
 * clip reports.
 */
public final class Region implements CloseableIterator {
    private static final float INFINITE_START = -4194304f;
    private static final float INFINITE_SIZE = 8388608f;

    private Area area;

    public Region() {
        area = new Area(new Rectangle2D.Float(INFINITE_START, INFINITE_START, INFINITE_SIZE, INFINITE_SIZE));
    }

    public Region(RectF rect) {
        area = new Area(RectF.toRectangle2D(rect));
    }

    public Region(GraphicsPath path) {
        area = new Area(GraphicsPath.toShape(path));
    }

    private Region(Area area) {
        this.area = area;
    }

    /**
     * The region's area itself, not a copy: callers that combine it clone it first.
     */
    public Area getArea() {
        return area;
    }

    public Rectangle getBounds() {
        return area.getBounds();
    }

    /**
     * Bounds in the world coordinates of g; the area is kept in those coordinates already.
     */
    public RectF getBounds(Graphics2 g) {
        return new RectF(area.getBounds2D());
    }

    public boolean isInfinite(Graphics2 g) {
        return area.equals(new Region().area);
    }

    public boolean isEmpty(Graphics2 g) {
        return area.isEmpty();
    }

    public void makeEmpty() {
        area = new Area();
    }

    public void makeInfinite() {
        area = new Region().area;
    }

    public void union(IntRect rect) {
        area.add(new Area(rect.toRectangle()));
    }

    public void union(RectF rect) {
        area.add(new Area(RectF.toRectangle2D(rect)));
    }

    /**
     * Maps the region through the matrix.
     */
    public void transform(com.aspose.python.barcode.internal.graphics2.Matrix matrix) {
        area.transform(matrix.getTransform());
    }

    /**
     * The .NET region operations, each changing this region: the common part, the joined parts, the parts in one
     * region only, this region less the other, and the other less this region.
     */
    public void intersect(Region other) {
        area.intersect(other.area);
    }

    public void union(Region other) {
        area.add(other.area);
    }

    public void xor(Region other) {
        area.exclusiveOr(other.area);
    }

    public void exclude(Region other) {
        area.subtract(other.area);
    }

    public void complement(Region other) {
        Area result = (Area) other.area.clone();
        result.subtract(area);
        area = result;
    }

    public Region deepClone() {
        return new Region((Area) area.clone());
    }

    public static boolean areEqual(Region a, Region b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.area.equals(b.area);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Region && areEqual(this, (Region) obj);
    }

    @Override
    public int hashCode() {
        return area.getBounds2D().hashCode();
    }

    @Override
    public void dispose() {
    }
}
