package com.aspose.python.pdf.internal.drawing2;

import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * The interior of a clip or fill shape, held as an Area. A new region is infinite: it covers the
 * square from -4194304 to 4194304 on both axes. The region is a Shape, so it can be handed to
 * Graphics2D.clip directly. The graphics object a region was taken from is kept (attachTo,
 * isBoundTo), so a saved clip can be told apart from one made in other coordinates.
 */
public final class ClipRegion implements Shape {

    /** How the region was made; a combination of regions or paths is a path region. */
    public enum RegionType {
        RegionTypeRect,
        RegionTypeRectF,
        RegionTypePath,
        RegionTypeEmpty,
        RegionTypeInfinite
    }

    private static final float INFINITE_START = -4194304f;
    private static final float INFINITE_SIZE = 8388608f;

    /** The shared empty region; callers copy it before changing it. */
    public static final ClipRegion EMPTY = new ClipRegion(new Area(), RegionType.RegionTypeEmpty);

    /** The outline of an infinite region, the largest clip there is. */
    public static final Shape clipShape = new Rectangle2D.Float(INFINITE_START, INFINITE_START, INFINITE_SIZE, INFINITE_SIZE);

    /** The shared infinite region; callers copy it before changing it. */
    public static final ClipRegion INFINITE = new ClipRegion();

    private Area area;
    private RegionType regionType;
    private Graphics2 owner;

    public ClipRegion() {
        this(infiniteArea(), RegionType.RegionTypeInfinite);
    }

    public ClipRegion(RectangleF rect) {
        this(new Area(rect.toRectangle2D()), RegionType.RegionTypeRectF);
    }

    public ClipRegion(Rectangle2 rect) {
        this(new Area(new Rectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight())),
                RegionType.RegionTypeRect);
    }

    public ClipRegion(GraphicsPath path) {
        this(new Area(GraphicsPath.toShape(path)), RegionType.RegionTypePath);
    }

    public ClipRegion(Shape shape) {
        this(new Area(shape), RegionType.RegionTypePath);
    }

    private ClipRegion(Area area, RegionType regionType) {
        this.area = area;
        this.regionType = regionType;
    }

    private static Area infiniteArea() {
        return new Area(new Rectangle2D.Float(INFINITE_START, INFINITE_START, INFINITE_SIZE, INFINITE_SIZE));
    }

    /** The region's area itself, not a copy: callers that keep it clone it first. */
    public Area getArea() {
        return area;
    }

    public void setArea(Area value) {
        area = value == null ? new Area() : value;
        regionType = RegionType.RegionTypePath;
    }

    public RegionType getRegionType() {
        return regionType;
    }

    /** The number of segments of the region's outline; 0 for an empty region. */
    public int getElementCount() {
        int count = 0;
        for (PathIterator it = area.getPathIterator(null); !it.isDone(); it.next()) {
            count++;
        }
        return count;
    }

    /** An independent region with the same area, kind and graphics object. */
    public ClipRegion copy() {
        ClipRegion result = new ClipRegion((Area) area.clone(), regionType);
        result.owner = owner;
        return result;
    }

    /** The outline of the region, for transforming or stroking. */
    public Shape getOutline() {
        return area;
    }

    public Shape getShape() {
        return area;
    }

    /** The region's bounds; the area is kept in the world coordinates of g already. */
    public RectangleF getBounds(Graphics2 g) {
        return new RectangleF(area.getBounds2D());
    }

    public RectangleF getBoundsFor(Graphics2 g) {
        return getBounds(g);
    }

    public static RectangleF getBoundsOf(ClipRegion region) {
        return new RectangleF(region.area.getBounds2D());
    }

    public boolean isInfinite(Graphics2 g) {
        return area.equals(infiniteArea());
    }

    public boolean isEmpty(Graphics2 g) {
        return area.isEmpty();
    }

    /** Keeps g as the graphics object whose coordinates the region is in. */
    public void attachTo(Graphics2 g) {
        owner = g;
    }

    public boolean isBoundTo(Graphics2 g) {
        return owner != null && owner == g;
    }

    /**
     * Whether this region can be put back on g as it is: true when it was taken from g, whose
     * coordinates it is in; otherwise the caller rescales it first.
     */
    public boolean applyTo(Graphics2 g) {
        return isBoundTo(g);
    }

    /** Replaces a rectangular area by its bounding rectangle, dropping redundant segments. */
    public void simplify() {
        if (area.isRectangular() && !area.isEmpty()) {
            area = new Area(area.getBounds2D());
        }
    }

    public void makeEmpty() {
        area = new Area();
        regionType = RegionType.RegionTypeEmpty;
    }

    public void makeInfinite() {
        area = infiniteArea();
        regionType = RegionType.RegionTypeInfinite;
    }

    public void transform(Matrix2 matrix) {
        area.transform(matrix.toAffineTransform());
        updateType();
    }

    /** Applies matrix to the region. */
    public void setMatrix(Matrix2 matrix) {
        transform(matrix);
    }

    public void translate(float dx, float dy) {
        area.transform(AffineTransform.getTranslateInstance(dx, dy));
    }

    public void translate(int dx, int dy) {
        translate((float) dx, (float) dy);
    }

    public void intersect(RectangleF rect) {
        combine(new Area(rect.toRectangle2D()), 1);
    }

    public void intersect(ClipRegion region) {
        combine(region.area, 1);
    }

    public void intersectWith(ClipRegion region) {
        intersect(region);
    }

    public void union(Rectangle2 rect) {
        combine(new Area(new Rectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight())), 2);
    }

    public void union(RectangleF rect) {
        combine(new Area(rect.toRectangle2D()), 2);
    }

    public void union(ClipRegion region) {
        combine(region.area, 2);
    }

    /** Adds the path's interior to the region. */
    public void combine(GraphicsPath path) {
        combine(new Area(GraphicsPath.toShape(path)), 2);
    }

    public void xor(ClipRegion region) {
        combine(region.area, 3);
    }

    public void exclude(ClipRegion region) {
        combine(region.area, 4);
    }

    /** mode: 1 intersect, 2 union, 3 xor, 4 exclude (the other from this). */
    private void combine(Area other, int mode) {
        switch (mode) {
            case 1:
                area.intersect(other);
                break;
            case 2:
                area.add(other);
                break;
            case 3:
                area.exclusiveOr(other);
                break;
            default:
                area.subtract(other);
                break;
        }
        updateType();
    }

    /** A combined or transformed region stays a rectangle region while its area is one. */
    private void updateType() {
        if (area.isEmpty()) {
            regionType = RegionType.RegionTypeEmpty;
        } else if (!area.isRectangular()) {
            regionType = RegionType.RegionTypePath;
        } else if (regionType != RegionType.RegionTypeRect) {
            regionType = RegionType.RegionTypeRectF;
        }
    }

    public boolean isVisible(float x, float y) {
        return area.contains(x, y);
    }

    public boolean isVisible(int x, int y) {
        return area.contains(x, y);
    }

    @Override
    public Rectangle getBounds() {
        return area.getBounds();
    }

    @Override
    public Rectangle2D getBounds2D() {
        return area.getBounds2D();
    }

    @Override
    public boolean contains(double x, double y) {
        return area.contains(x, y);
    }

    @Override
    public boolean contains(Point2D p) {
        return area.contains(p);
    }

    @Override
    public boolean intersects(double x, double y, double w, double h) {
        return area.intersects(x, y, w, h);
    }

    @Override
    public boolean intersects(Rectangle2D r) {
        return area.intersects(r);
    }

    @Override
    public boolean contains(double x, double y, double w, double h) {
        return area.contains(x, y, w, h);
    }

    @Override
    public boolean contains(Rectangle2D r) {
        return area.contains(r);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at) {
        return area.getPathIterator(at);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at, double flatness) {
        return area.getPathIterator(at, flatness);
    }
}
