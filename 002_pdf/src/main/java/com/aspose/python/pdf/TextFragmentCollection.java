package com.aspose.python.pdf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Text fragments, as an absorber finds them or a paragraph lays them out, numbered from 1. */
public final class TextFragmentCollection implements Iterable<TextFragment>
{
    private final List<TextFragment> items = new ArrayList<TextFragment>();

    public TextFragmentCollection()
    {
    }

    public int size()
    {
        return items.size();
    }

    /** The fragment with the 1-based number. */
    public TextFragment get_Item(int index)
    {
        return items.get(index - 1);
    }

    public void add(TextFragment fragment)
    {
        items.add(fragment);
    }

    /** Removes the fragment with the 1-based number. */
    public void removeAt(int index)
    {
        items.remove(index - 1);
    }

    /** The fragments as a list; changing the collection while it is walked is not allowed. */
    public List<TextFragment> getItems()
    {
        return items;
    }

    public TextFragment[] toArray()
    {
        return items.toArray(new TextFragment[0]);
    }

    public Iterator<TextFragment> iterator()
    {
        return items.iterator();
    }
}
