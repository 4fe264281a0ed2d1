package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

import java.util.Iterator;

/** The paragraphs a TextParagraphAbsorber found, in the order found; 1-based. */
public final class TextParagraphCollection implements Iterable<TextParagraph>
{
    /** The page of the last visit. */
    PageInfo pageInfo;
    private final GenericList<TextParagraph> paragraphs = new GenericList<TextParagraph>();

    public int size()
    {
        return paragraphs.size();
    }

    public TextParagraph get_Item(int index)
    {
        return paragraphs.get_Item(index - 1);
    }

    void add(TextParagraph paragraph)
    {
        paragraphs.addItem(paragraph);
    }

    public Iterator<TextParagraph> iterator()
    {
        return paragraphs.iterator();
    }
}
