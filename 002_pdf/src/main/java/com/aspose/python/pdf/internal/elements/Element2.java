package com.aspose.python.pdf.internal.elements;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * A node of a loaded drawing's element tree, as the loaders, renderers and layout pass it around:
 * it knows its parent (null at the root) and its bounds in pixels. The CDR reader also hands each
 * element the document it belongs to.
 */
public abstract class Element2 {
    private Element2 parent;
    private Element2 document;
    private RectangleF boundsInPixels = new RectangleF();

    public Element2 getParent() {
        return parent;
    }

    public void setParent(Element2 value) {
        parent = value;
    }

    /**
     * The bounds the renderer measured for the element; empty until then, and for an element
     * without geometry of its own (a table or style record).
     */
    public RectangleF getBoundsInPixels() {
        return boundsInPixels;
    }

    public void setBoundsInPixels(RectangleF value) {
        boundsInPixels = value;
    }

    /**
     * The root of the tree the element was read into (the CDR document).
     */
    public Element2 getDocument() {
        return document;
    }

    public void setDocument(Element2 value) {
        document = value;
    }

    /**
     * Whether the reader keeps the element when it skips unsupported records.
     */
    public boolean isSupported() {
        return true;
    }
}
