package com.aspose.python.pdf.internal.imaging.internal.shapes2;

import com.aspose.python.pdf.internal.imaging.internal.dictionary.FontFileLoader;

/**
 * A {@code ElementVisitor} class.
 * 
 */
public class ElementVisitor
{
    /**
     * Every method is an empty hook, so a subclass overrides only the nodes it handles. Where a
     * begin or visit call has an end counterpart, the node calls both around its content.
     */
    public void beginPage(PageElement value)
    {
    }

    public void endPage(PageElement value)
    {
    }

    public void visitCanvas(Canvas value)
    {
    }

    public void endCanvas(Canvas value)
    {
    }

    public void visitTextElement(TextElement value)
    {
    }

    public void visitContentGroup(ContentGroup value)
    {
    }

    public void endContentGroup(ContentGroup value)
    {
    }

    public void visitSubpath(Subpath value)
    {
    }

    public void endSubpath(Subpath value)
    {
    }

    public void visitNumberArray(NumberArray value)
    {
    }

    public void visitBezierSegment(BezierSegment2 value)
    {
    }

    public void visitBufferSink(BufferSink value)
    {
    }

    public void visitNamedPoint(NamedPoint value)
    {
    }

    public void visitIndexedText(IndexedText value)
    {
    }

    public void visitElement(VisualElement value)
    {
    }

    public void visitCircleShape(CircleShape value)
    {
    }

    /**
     * Visits a label block.
     * 
     * @param value A label block.
     */
    public void visitLabelBlock(LabelBlock value)
    {
    }

    /**
     * Visits a FontFileLoader.
     * 
     * @param value A FontFileLoader.
     */
    public void visitFontFileLoader(FontFileLoader value)
    {
    }

    /**
     * Visits a text block group.
     * 
     * @param value A text block group.
     */
    public void visitTextBlock(TextBlock value)
    {
    }

    /**
     * Visits a filter.
     * 
     * @param value A filter.
     * @return Always {@code true} in this base implementation.
     */
    public boolean visitFilter(FilterElement value)
    {
        // Returning true here lets a filter proceed unless a subclass decides otherwise.
        return true;
    }

    /**
     * Visits a filter.
     * 
     * @param value A filter.
     */
    public void endFilter(FilterElement value)
    {
    }

}
