/*
 * Keeps bounded items in a plain list, in add order, and answers a rectangle query by testing each
 * one in turn, so the result keeps that order.
 */
package com.aspose.python.barcode.internal.spatial;

import com.aspose.python.barcode.internal.graphics.IntRect;

import java.util.ArrayList;
import com.aspose.python.barcode.internal.collections2.GenericList2;

import java.util.List;

/**
 * A list of bounded items searched by rectangle, testing every item in the order added.
 */
public class IndexedList<T extends Boundable> implements SpatialIndex2<T>
{
    protected final List<T> items = new ArrayList<T>();

    public IndexedList(List<T> items)
    {
        this.items.addAll(items);
    }

    public void insertAll(List<T> items)
    {
        this.items.addAll(items);
    }

    public void clear()
    {
        this.items.clear();
    }

    @Override
    public GenericList2<T> query(IntRect rect, int margin)
    {
        // The rectangle grows by margin on each side; a negative margin shrinks it.
        int left = rect.getLeft() - margin;
        int top = rect.getTop() - margin;
        int right = rect.getRight() + margin;
        int bottom = rect.getBottom() + margin;
        GenericList2<T> result = new GenericList2<T>();
        for (int i = 0; i < this.items.size(); i++)
        {
            IntRect b = this.items.get(i).getBounds();
            // Inclusive overlap test: rect 10..20 with margin 2 becomes 8..22, so an item whose
            // left edge is 22 still matches.
            if (b.getLeft() <= right && left <= b.getRight() && b.getTop() <= bottom && top <= b.getBottom())
            {
                result.add(this.items.get(i));
            }
        }
        return result;
    }
}
