package com.aspose.python.pdf.internal.imaging.internal.collections;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of objects in the form the imaging code uses it: add returns the index the item gets,
 * and the items copy into an array at an index.
 */
public class ArrayList2 implements Iterable<Object>
{
    private final List<Object> items;
    private final Object syncRoot = new Object();

    public ArrayList2()
    {
        items = new ArrayList<Object>();
    }

    public ArrayList2(int capacity)
    {
        items = new ArrayList<Object>(capacity);
    }

    /** Appends the item; returns its index. */
    public int add(Object item)
    {
        items.add(item);
        return items.size() - 1;
    }

    public Object get(int index)
    {
        return items.get(index);
    }

    public Object getItem(int index)
    {
        return items.get(index);
    }

    public int size()
    {
        return items.size();
    }

    public void clear()
    {
        items.clear();
    }

    public Object[] toArray()
    {
        return items.toArray();
    }

    public <T> T[] toArray(T[] array)
    {
        return items.toArray(array);
    }

    public Object getSyncRoot()
    {
        return syncRoot;
    }

    public void copyTo(SystemArray array)
    {
        copyTo(array, 0);
    }

    /** Copies the items into the array from the index on. */
    public void copyTo(SystemArray array, int index)
    {
        for (int i = 0; i < items.size(); i++)
        {
            array.setElement(items.get(i), index + i);
        }
    }

    @Override
    public Iterator<Object> iterator()
    {
        return items.iterator();
    }
}
