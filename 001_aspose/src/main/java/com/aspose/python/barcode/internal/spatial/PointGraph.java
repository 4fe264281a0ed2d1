package com.aspose.python.barcode.internal.spatial;

import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A changeable set of located items: items can be added and removed while it is searched.
 * Searches test every item, in the order the items were added.
 */
public class PointGraph<T extends Locatable> implements SpatialIndex<T>
{
    protected final List<T> items = new ArrayList<T>();

    public PointGraph()
    {
    }

    public PointGraph(List<T> items)
    {
        this.items.addAll(items);
    }

    public void add(T item)
    {
        this.items.add(item);
    }

    public void addAll(List<T> items)
    {
        this.items.addAll(items);
    }

    /**
     * Removes the first item equal to the given one; returns whether one was there.
     */
    public boolean remove(T item)
    {
        return this.items.remove(item);
    }

    public boolean contains(T item)
    {
        return this.items.contains(item);
    }

    public int size()
    {
        return this.items.size();
    }

    /**
     * The items still in the graph, in the order they were added.
     */
    public List<T> toList()
    {
        return new ArrayList<T>(this.items);
    }

    @Override
    public List<T> query(IntPoint center, double radius)
    {
        List<T> result = new ArrayList<T>();
        for (int i = 0; i < this.items.size(); i++)
        {
            T item = this.items.get(i);
            if (GridIndex.distance(item.getLocation(), center) <= radius)
            {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public List<T> query(T item, double radius)
    {
        return query(item.getLocation(), radius);
    }
}
