/*
 * Buckets located items into 16-unit square cells keyed by their cell coordinates, so a radius
 * search tests only the items in the cells its bounding square covers. Items live in one list with
 * a parallel list of removal flags, and each cell holds positions in that list. Removal only sets
 * the flag, so positions never shift and cells never change. Lookups by equality scan the whole
 * list.
 */
package com.aspose.python.barcode.internal.spatial;

import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A set of located items, bucketed in square cells so that a search only tests the items of the
 * cells its circle touches. Removed items stay in their cell, marked, and are no longer found.
 */
public class GridIndex<T extends Locatable> implements SpatialIndex<T>
{
    protected static final int CELL_SIZE = 16;

    protected final List<T> items;

    /**
     * One flag per item, at the same position as in items; true hides the item from find and
     * query.
     */
    protected final List<Boolean> removed = new ArrayList<Boolean>();

    /**
     * Cell key to the positions, in add order, of the items whose location falls in that cell.
     */
    protected final Map<Long, List<Integer>> cells = new HashMap<Long, List<Integer>>();

    public GridIndex(List<T> items)
    {
        this.items = new ArrayList<T>(items.size());
        for (int i = 0; i < items.size(); i++)
        {
            add(items.get(i));
        }
    }

    public void add(T item)
    {
        IntPoint p = item.getLocation();
        // floorDiv rounds towards negative infinity, so x = -1 lands in cell -1, not in cell 0 as
        // plain division would give.
        long key = cellKey(Math.floorDiv(p.getX(), CELL_SIZE), Math.floorDiv(p.getY(), CELL_SIZE));
        List<Integer> cell = this.cells.get(key);
        if (null == cell)
        {
            cell = new ArrayList<Integer>();
            this.cells.put(key, cell);
        }
        // The position recorded is the size before the add, which is the new item's index.
        cell.add(this.items.size());
        this.items.add(item);
        this.removed.add(false);
    }

    /**
     * Removes the first item still present that equals the given one; returns whether one was.
     */
    public boolean remove(T item)
    {
        int index = find(item);
        if (index < 0)
        {
            return false;
        }
        this.removed.set(index, true);
        return true;
    }

    public boolean contains(T item)
    {
        return find(item) >= 0;
    }

    private int find(T item)
    {
        for (int i = 0; i < this.items.size(); i++)
        {
            if (!this.removed.get(i) && this.items.get(i).equals(item))
            {
                return i;
            }
        }
        return -1;
    }

    @Override
    public List<T> query(IntPoint center, double radius)
    {
        List<Integer> found = new ArrayList<Integer>();
        if (radius >= 0)
        {
            // Rounding the radius up only widens the cell range; the exact radius is still used in
            // the distance test. Example: center (10,10) and radius 7.2 give r = 8, cells x 0..1
            // and y 0..1, four cells.
            int r = (int) Math.ceil(radius);
            int x0 = Math.floorDiv(center.getX() - r, CELL_SIZE);
            int x1 = Math.floorDiv(center.getX() + r, CELL_SIZE);
            int y0 = Math.floorDiv(center.getY() - r, CELL_SIZE);
            int y1 = Math.floorDiv(center.getY() + r, CELL_SIZE);
            // The long product avoids int overflow when a huge radius spans many cells.
            if ((long) (x1 - x0 + 1) * (y1 - y0 + 1) > this.cells.size())
            {
                // A circle larger than the occupied cells: test the occupied cells only.
                for (List<Integer> cell : this.cells.values())
                {
                    collect(cell, center, radius, found);
                }
            }
            else
            {
                for (int cy = y0; cy <= y1; cy++)
                {
                    for (int cx = x0; cx <= x1; cx++)
                    {
                        List<Integer> cell = this.cells.get(cellKey(cx, cy));
                        if (null != cell)
                        {
                            collect(cell, center, radius, found);
                        }
                    }
                }
            }
        }
        // Cells are visited in no fixed order, so sorting the positions restores add order.
        Collections.sort(found);
        List<T> result = new ArrayList<T>(found.size());
        for (int i = 0; i < found.size(); i++)
        {
            result.add(this.items.get(found.get(i)));
        }
        return result;
    }

    @Override
    public List<T> query(T item, double radius)
    {
        return query(item.getLocation(), radius);
    }

    private void collect(List<Integer> cell, IntPoint center, double radius, List<Integer> found)
    {
        for (int i = 0; i < cell.size(); i++)
        {
            if (!this.removed.get(cell.get(i)) && distance(this.items.get(cell.get(i)).getLocation(), center) <= radius)
            {
                found.add(cell.get(i));
            }
        }
    }

    private static long cellKey(int cx, int cy)
    {
        // cx fills the high 32 bits; masking cy keeps a negative cy from setting them. Example: cx
        // = -1 and cy = 1 give 0xFFFFFFFF00000001.
        return ((long) cx << 32) ^ (cy & 0xFFFFFFFFL);
    }

    static double distance(IntPoint a, IntPoint b)
    {
        double dx = a.getX() - b.getX();
        double dy = a.getY() - b.getY();
        return Math.sqrt(dx * dx + dy * dy);
    }
}
