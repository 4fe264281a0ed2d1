/*
 * Holds a clip area as an array of rectangles and answers every Shape query by testing the
 * rectangles one at a time, so a point or area counts when any single rectangle matches. Bounds
 * are the union of all rectangles. The array is cloned on the way in and out, but the Rectangle
 * objects inside it are shared. Path iteration is handed to ShapeIterator.
 */
package com.aspose.python.pdf.internal.imaging.internal.graphics3;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A region: the union of a list of rectangles (what a metafile region record holds). As a shape
 * its outline is the rectangles one after another (ShapeIterator).
 */
public final class ClipRegion implements Shape
{
    final Rectangle[] shapes;

    public ClipRegion(Rectangle rect)
    {
        this(new Rectangle[] { rect });
    }

    public ClipRegion(Rectangle[] rects)
    {
        shapes = rects.clone();
    }

    public Rectangle[] getRectangles()
    {
        return shapes.clone();
    }

    public Rectangle getBounds()
    {
        // Starting from null lets the first rectangle seed the union: (0,0,10,10) and (20,0,5,5)
        // give (0,0,25,10).
        Rectangle result = null;
        for (Rectangle r : shapes)
            result = result == null ? new Rectangle(r) : result.union(r);
        // An empty list yields a zero-size rectangle at the origin instead of null.
        return result == null ? new Rectangle() : result;
    }

    public Rectangle2D getBounds2D()
    {
        return getBounds();
    }

    public boolean contains(double x, double y)
    {
        for (Rectangle r : shapes)
            if (r.contains(x, y))
                return true;
        return false;
    }

    public boolean contains(Point2D p)
    {
        return contains(p.getX(), p.getY());
    }

    public boolean intersects(double x, double y, double w, double h)
    {
        for (Rectangle r : shapes)
            if (r.intersects(x, y, w, h))
                return true;
        return false;
    }

    public boolean intersects(Rectangle2D r)
    {
        return intersects(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    /**
     * True when one rectangle holds the whole area (rectangles are not merged).
     */
    public boolean contains(double x, double y, double w, double h)
    {
        // Two touching rectangles that together cover the area still return false here.
        for (Rectangle r : shapes)
            if (r.contains(x, y, w, h))
                return true;
        return false;
    }

    public boolean contains(Rectangle2D r)
    {
        return contains(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    public PathIterator getPathIterator(AffineTransform at)
    {
        return new ShapeIterator(this, at);
    }

    public PathIterator getPathIterator(AffineTransform at, double flatness)
    {
        // ShapeIterator's segments are flattened by the library wrapper to the given flatness.
        return new FlatteningPathIterator(getPathIterator(at), flatness);
    }
}
