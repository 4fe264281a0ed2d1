package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;

import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

/**
 * A clip region of the Java2D graphics, held as an Area. A region made with no argument is
 * infinite: it covers the square of side 2^23 centred on the origin, which is also what "no clip"
 * reads back as.
 */
public final class PathList implements Cloneable
{
    private static final int INFINITE_OFFSET = -4194304;
    private static final int INFINITE_SIZE = 8388608;

    private Area area;

    /**
     * The infinite region.
     */
    public PathList()
    {
        area = new Area(infiniteBounds());
    }

    public PathList(VectorPath path)
    {
        area = new Area(VectorPath.toShape(path));
    }

    public PathList(RectangleF rect)
    {
        area = new Area(rect.toRectangle2D());
    }

    private PathList(Area area)
    {
        this.area = area;
    }

    private static Rectangle2D infiniteBounds()
    {
        return new Rectangle(INFINITE_OFFSET, INFINITE_OFFSET, INFINITE_SIZE, INFINITE_SIZE);
    }

    public static boolean areEqual(PathList a, PathList b)
    {
        if (a == b)
            return true;
        if (a == null || b == null)
            return false;
        return a.area.equals(b.area);
    }

    /**
     * The smallest integer rectangle around the region.
     */
    public Rectangle getBounds()
    {
        return area.getBounds();
    }

    public boolean isEmptyFor(Graphics2DGraphics graphics)
    {
        return area.isEmpty();
    }

    public boolean isInfiniteFor(Graphics2DGraphics graphics)
    {
        return area.equals(new Area(infiniteBounds()));
    }

    public void setEmpty()
    {
        area = new Area();
    }

    public void setInfinite()
    {
        area = new Area(infiniteBounds());
    }

    /**
     * Adds the area of path to the region.
     */
    public void addPath(VectorPath path)
    {
        area.add(new Area(VectorPath.toShape(path)));
    }

    public void intersect(PathList region)
    {
        area.intersect(region.area);
    }

    /**
     * A copy of the region's area.
     */
    public Area toArea()
    {
        return new Area(area);
    }

    /**
     * A copy of this region, for saving and restoring a clip.
     */
    public PathList getRegion()
    {
        return new PathList(new Area(area));
    }

    public PathList copy()
    {
        return getRegion();
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof PathList && areEqual(this, (PathList)obj);
    }

    @Override
    public int hashCode()
    {
        return area.getBounds().hashCode();
    }
}
