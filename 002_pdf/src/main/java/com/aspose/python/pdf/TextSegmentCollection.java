package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.EventArgs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The text segments of a text fragment, in order, numbered from 1. The fragment listens to segments
 * being added and removed (segmentAdded, segmentRemoved) to give them its text state.
 */
public final class TextSegmentCollection implements Iterable<TextSegment>
{
    /** Told of a segment added to or removed from the collection. */
    public interface SegmentChangeHandler
    {
        void invoke(Object sender, SegmentEventArgs e);
    }

    /** The segment added or removed. */
    public static final class SegmentEventArgs extends EventArgs
    {
        final TextSegment segment;

        SegmentEventArgs(TextSegment segment)
        {
            this.segment = segment;
        }
    }

    private final List<TextSegment> items = new ArrayList<TextSegment>();
    final List<SegmentChangeHandler> segmentAdded = new ArrayList<SegmentChangeHandler>();
    final List<SegmentChangeHandler> segmentRemoved = new ArrayList<SegmentChangeHandler>();

    private void raise(List<SegmentChangeHandler> handlers, TextSegment segment)
    {
        for (SegmentChangeHandler handler : new ArrayList<SegmentChangeHandler>(handlers))
        {
            handler.invoke(this, new SegmentEventArgs(segment));
        }
    }

    public TextSegmentCollection()
    {
    }

    public int size()
    {
        return items.size();
    }

    /** The segment with the 1-based number. */
    public TextSegment get_Item(int index)
    {
        return items.get(index - 1);
    }

    public void add(TextSegment segment)
    {
        items.add(segment);
        raise(segmentAdded, segment);
    }

    /** Inserts the segment so that it takes the 1-based number. */
    public void insert(int index, TextSegment segment)
    {
        items.add(index - 1, segment);
        raise(segmentAdded, segment);
    }

    /** Removes the segment with the 1-based number. */
    public void delete(int index)
    {
        raise(segmentRemoved, items.remove(index - 1));
    }

    /** The segments as a list; changing the collection while it is walked is not allowed. */
    public List<TextSegment> asList()
    {
        return items;
    }

    /** Copies the segments into the array from the 0-based index on. */
    public void copyTo(TextSegment[] array, int index)
    {
        for (int i = 0; i < items.size(); i++)
        {
            array[index + i] = items.get(i);
        }
    }

    public Iterator<TextSegment> iterator()
    {
        return items.iterator();
    }
}
