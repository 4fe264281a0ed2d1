/*
 * Walks every shape of a ClipRegion in array order as one PathIterator. It holds a PathIterator
 * for the current shape and moves to the next shape once that iterator is finished. Each shape's
 * segments are transformed by the shared AffineTransform, and the winding rule is always non-zero.
 */
package com.aspose.python.pdf.internal.imaging.internal.graphics3;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

public final class ShapeIterator implements PathIterator
{

    private ClipRegion shape;

    private AffineTransform transform;

    private int index;

    private PathIterator iterator;

    public ShapeIterator(ClipRegion shape, AffineTransform tx)
    {
        this.shape = shape;
        this.transform = tx;
        // index starts at 0, so this takes the first shape's iterator when there is one. For a
        // region with no shapes, iterator stays null.
        if (index < this.shape.shapes.length)
        {
            iterator = this.shape.shapes[index].getPathIterator(this.transform);
        }
    }

    @Override
    public int getWindingRule()
    {
        return WIND_NON_ZERO;
    }

    @Override
    public boolean isDone()
    {
        if (index >= shape.shapes.length)
        {
            return true;
        }
        // The walk is unfinished while the current shape still has segments. Once they run out,
        // the walk is finished only if this was the last shape.
        if (!iterator.isDone())
        {
            return false;
        }
        if (index + 1 >= shape.shapes.length)
        {
            return true;
        }
        return false;
    }

    @Override
    public void next()
    {
        if (index >= shape.shapes.length)
        {
            return;
        }
        iterator.next();
        // When the current shape runs out, the iterator moves to the next shape straight away, so
        // currentSegment always reads from a live iterator until the end.
        if (iterator.isDone())
        {
            index++;
            if (index < shape.shapes.length)
            {
                iterator = shape.shapes[index].getPathIterator(transform);
            }
        }
    }

    @Override
    public int currentSegment(float[] coords)
    {
        return iterator.currentSegment(coords);
    }

    @Override
    public int currentSegment(double[] coords)
    {
        return iterator.currentSegment(coords);
    }
}
