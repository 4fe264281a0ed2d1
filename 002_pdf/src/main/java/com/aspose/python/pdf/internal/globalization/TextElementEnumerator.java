/*
 * Steps through a string one text element at a time, using StringInfo.getTextElementAt for element
 * boundaries. It works on the suffix that begins at the given index and adds that index back when
 * reporting positions. hasNext does the advancing and caches the element. next, getElement and
 * getElementIndex only read that cache and throw CharacterException while it is empty, so hasNext
 * must be called first.
 */
package com.aspose.python.pdf.internal.globalization;

import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.Serializable2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@Serializable2
public class TextElementEnumerator implements ResettableIterator {
    private String currentElement;
    private String source;
    private int startIndex;
    private int nextIndex;
    /**
     * Index of the last char of the current element within source; -1 before the first element.
     */
    private int currentIndex = -1;

    TextElementEnumerator(String str, int index) {
        this.startIndex = index;
        this.source = StringHelper.substringFrom(str, index);
        this.currentElement = null;
    }

    @Override
    public Object next() {
        if (this.currentElement == null) {
            throw new CharacterException();
        } else {
            return this.currentElement;
        }
    }

    public int getElementIndex() {
        if (this.currentElement == null) {
            throw new CharacterException();
        } else {
            // nextIndex counts from the start of the suffix; adding startIndex gives the position
            // in the original string, e.g. start 2 with nextIndex 1 gives 3.
            return this.nextIndex + this.startIndex;
        }
    }

    public String getElement() {
        if (this.currentElement == null) {
            throw new CharacterException();
        } else {
            return this.currentElement;
        }
    }

    @Override
    public boolean hasNext() {
        // Each call moves past the current element: in "ab" it yields "a" (currentIndex 0), then
        // "b" (1), then false at index 2, which also clears the element.
        this.nextIndex = this.currentIndex + 1;
        if (this.nextIndex < this.source.length()) {
            this.currentElement = StringInfo.getTextElementAt(this.source, this.nextIndex);
            this.currentIndex += this.currentElement.length();
            return true;
        } else {
            this.currentElement = null;
            return false;
        }
    }

    @Override
    public void reset() {
        this.currentElement = null;
        // Goes back to the start of source; startIndex stays as it was.
        this.currentIndex = -1;
    }

    @Override
    public void remove() {
        throw new NotSupportedException3();
    }
}
