package com.aspose.python.pdf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The characters of a text segment, one for each character of its text, by index from 1. Each is
 * measured when asked for, so the collection follows the segment's text and state.
 */
public final class CharInfoCollection implements Iterable<CharInfo>
{
    private final TextSegment segment;

    CharInfoCollection(TextSegment segment)
    {
        this.segment = segment;
    }

    public int size()
    {
        return segment.getText() == null ? 0 : segment.getText().length();
    }

    /** The character at the index, from 1 to size(). */
    public CharInfo get_Item(int index)
    {
        if (index < 1 || index > size())
        {
            throw new IndexOutOfBoundsException("Invalid index: index should be in the range [1..n] where n equals to the characters count.");
        }
        return segment.getCharInfo(index);
    }

    /** Copies the characters into the array, starting at the array's index. */
    public void copyTo(CharInfo[] array, int index)
    {
        for (int i = 1; i <= size(); i++)
        {
            array[index++] = get_Item(i);
        }
    }

    public Iterator<CharInfo> iterator()
    {
        List<CharInfo> characters = new ArrayList<CharInfo>();
        for (int i = 1; i <= size(); i++)
        {
            characters.add(get_Item(i));
        }
        return characters.iterator();
    }
}
