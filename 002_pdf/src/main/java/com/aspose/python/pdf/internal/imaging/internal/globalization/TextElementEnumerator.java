/*
 * Walks a string from a given offset one text element at a time, each element produced by
 * StringInfo.getNextTextElement. hasNext both tests for the next element and advances to it,
 * caching it in element. next, getElement and getElementIndex only read that cache. They throw
 * InvalidOperationException until hasNext returns true, and again after it returns false or after
 * reset.
 */
package com.aspose.python.pdf.internal.imaging.internal.globalization;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;
import com.aspose.python.pdf.internal.imaging.internal.collections.ElementIterator;

@MarkerAnnotation
public class TextElementEnumerator implements ElementIterator {
    private int elementStart;
    private final String text;
    private final int offset;
    /**
     * Position in text of the last char of the current element; it is -1 before the first step and
     * after reset.
     */
    private int index = -1;
    private String element;

    TextElementEnumerator(String source, int offset) {
        this.offset = offset;
        text = StringHelper.substring(source, offset);
        this.element = null;
    }

    @Override
    public Object next() {
        if (this.element == null)
            throw new InvalidOperationException();
        return this.element;
    }

    public int getElementIndex() {
        if (this.element == null)
            throw new InvalidOperationException();
        // Maps back to a position in the original source: with offset 3 and an element starting at
        // 1 in text, this returns 4.
        return this.elementStart + offset;
    }

    public String getElement() {
        if (this.element == null)
            throw new InvalidOperationException();
        return this.element;
    }

    @Override
    public boolean hasNext() {
        // Each call moves past the current element, so calling hasNext twice skips one. For text
        // "ab" whose elements are single chars, successive calls see elementStart 0, then 1, then
        // 2, and the third call returns false.
        this.elementStart = index + 1;
        if (elementStart < text.length()) {
            this.element = StringInfo.getNextTextElement(text, this.elementStart);
            index += this.element.length();
        } else {
            this.element = null;
            return false;
        }
        return true;
    }

    @Override
    public void reset() {
        this.element = null;
        index = -1;
    }

    @Override
    public void remove() {
        throw new NotSupportedException();
    }
}
