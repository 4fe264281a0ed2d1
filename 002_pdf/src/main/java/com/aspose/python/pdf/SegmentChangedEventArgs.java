package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.linebreak.ContentOperator;
import com.aspose.python.pdf.internal.ms.System.EventArgs;

/**
 * What a text segment's change event tells: the physical segment (text operator) the segment was
 * bound to, the one it is bound to now, and the offset (the length of the text before the change)
 * where they meet.
 */
public class SegmentChangedEventArgs extends EventArgs
{
    private final ContentOperator previous;
    private final ContentOperator current;
    private final int offset;

    public SegmentChangedEventArgs(ContentOperator previous, ContentOperator current, int offset)
    {
        this.previous = previous;
        this.current = current;
        this.offset = offset;
    }

    public ContentOperator getPrevious()
    {
        return previous;
    }

    public ContentOperator getCurrent()
    {
        return current;
    }

    public int getOffset()
    {
        return offset;
    }
}
