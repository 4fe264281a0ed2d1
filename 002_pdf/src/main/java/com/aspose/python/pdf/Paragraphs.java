package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.DeepCloneable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The paragraphs of a page, a cell, a header or a footer, in the order they are laid out (indexes from 0). */
public final class Paragraphs implements Iterable<BaseParagraph>, DeepCloneable
{
    private final List<BaseParagraph> items = new ArrayList<BaseParagraph>();

    public Paragraphs()
    {
    }

    public int getCount()
    {
        return items.size();
    }

    public BaseParagraph get_Item(int index)
    {
        return items.get(index);
    }

    public void set_Item(int index, BaseParagraph paragraph)
    {
        items.set(index, paragraph);
    }

    public void add(BaseParagraph paragraph)
    {
        items.add(paragraph);
    }

    public void insert(int index, BaseParagraph paragraph)
    {
        items.add(index, paragraph);
    }

    public void remove(BaseParagraph paragraph)
    {
        items.remove(paragraph);
    }

    /** Removes count paragraphs from index on. */
    public void removeRange(int index, int count)
    {
        items.subList(index, index + count).clear();
    }

    public void clear()
    {
        items.clear();
    }

    public Iterator<BaseParagraph> iterator()
    {
        return items.iterator();
    }

    /** A new collection with a deep copy of each paragraph. */
    public Object deepClone()
    {
        Paragraphs copy = new Paragraphs();
        for (BaseParagraph paragraph : items)
        {
            copy.add((BaseParagraph) paragraph.deepClone());
        }
        return copy;
    }
}
