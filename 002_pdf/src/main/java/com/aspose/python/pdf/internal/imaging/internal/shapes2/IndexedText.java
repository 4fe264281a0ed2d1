package com.aspose.python.pdf.internal.imaging.internal.shapes2;


import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/**
 * Represents a numbered text in the document.
 */
@MarkerAnnotation
public class IndexedText extends ContainerNode {

    /**
     * A private instance, so setLocation's copyTo never writes into ZERO. getLocation returns this
     * live instance.
     */
    private FloatPoint location = FloatPoint.ZERO.copy();

    /**
     * Gets the point location.
     * 
     * @return The location.
     */
    public FloatPoint getLocation() { return location; }
    /**
     * Sets the point location.
     * 
     * @param value The location.
     */
    public void setLocation(FloatPoint value) { value.copyTo(location); }
    private final int index;

    /**
     * Gets the index of the text.
     * 
     * @return The index of the text.
     */
    public int getIndex() { return index; }
    private final String text;

    /**
     * Gets the text.
     * 
     * @return The text.
     */
    public String getText() { return text; }

    /**
     * Initializes a new instance of the class.
     * 
     * @param location The location.
     * @param index The index.
     * @param text The text.
     */
    public IndexedText(FloatPoint location, int index, String text) {
        // Only the coordinates are taken. A null location throws NullPointerException.
        location.copyTo(this.location);
        this.index = index;
        this.text = text;
    }

    /**
     * Accepts the specified visitor if this element is visible.
     * 
     * @param visitor The visitor.
     */
    @Override
    public void acceptVisitor(ElementVisitor visitor) {
        // Invisible texts are not visited, so they add nothing to collected bounds.
        if (isEnabled()) {
            visitor.visitIndexedText(this);
        }
    }

}
