package com.aspose.python.pdf.internal.imaging.internal.shapes2;


import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/**
 * Represents a named point of an element.
 */
@MarkerAnnotation
public class NamedPoint extends ContainerNode {

    /**
     * Each instance gets its own copy of ZERO, so setLocation's copyTo never writes into the
     * shared constant. getLocation returns the live instance.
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

    private final String name;

    /**
     * Gets the point name.
     * <p>
     * Points whose name starts with an underscore are hidden.
     * 
     * @return The name.
     */
    public String getName() { return name; }

    /**
     * Gets a value indicating whether this point is hidden.
     * 
     * @return The value indicating whether this point is hidden.
     */
    public boolean isHidden() { return StringHelper.startsWith(name, "_"); }

    /**
     * Initializes a new instance of the class.
     * 
     * @param location The location of the point.
     * @param name The name of the point.
     */
    public NamedPoint(FloatPoint location, String name) 
    {
        // Only the coordinates are taken. A null location throws NullPointerException.
        location.copyTo(this.location);
        this.name = name;
    }

    /**
     * Accepts the specified visitor if this element is visible.
     * 
     * @param visitor The visitor.
     */
    @Override
    public void acceptVisitor(ElementVisitor visitor) {
        // Invisible points are never visited, so BoundsCollector does not count them.
        if (this.isEnabled()) {
            visitor.visitNamedPoint(this);
        }
    }

}
