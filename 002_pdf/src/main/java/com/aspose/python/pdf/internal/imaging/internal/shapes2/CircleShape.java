package com.aspose.python.pdf.internal.imaging.internal.shapes2;

import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/**
 * Contains a circle in page coordinates.
 */
@MarkerAnnotation
public class CircleShape extends ShapeElement {

    /**
     * The filled flag has no effect on getBounds.
     */
    private boolean filled;

    /**
     * Gets a value indicating whether this "CircleShape" is filled.
     * 
     * @return True if filled; otherwise, false.
     */
    public boolean isFilled() { return filled; }
    /**
     * Sets a value indicating whether this "CircleShape" is filled.
     * 
     * @param value True if filled; otherwise, false.
     */
    public void setFilled(boolean value) { filled = value; }

    /**
     * The radius is stored as given. Zero or negative values are not rejected and go straight into
     * the bounds size.
     */
    private float radius;

    /**
     * Gets the radius of the circle.
     * 
     * @return The radius of the circle.
     */
    public float getRadius() { return radius; }
    /**
     * Sets the radius.
     * 
     * @param value The value.
     */
    public void setRadius(float value) { radius = value; }

    /**
     * Initializes a new instance of the class.
     * 
     * @param location The circle location.
     * @param name The name.
     * @param radius The radius.
     */
    public CircleShape(FloatPoint location, String name, float radius) {
        // The location and name are passed to the base class unchanged.
        super(location, name);
        this.radius = radius;
    }

    /**
     * Initializes a new instance of the class.
     */
    public CircleShape() {
        super();
    }

    /**
     * Accepts the specified visitor if this element is visible.
     * 
     * @param visitor The visitor.
     */
    @Override
    public void acceptVisitor(ElementVisitor visitor) {
        // Invisible circles are not visited, so they add nothing to collected bounds.
        if (isVisible()) {
            visitor.visitCircleShape(this);
        }
    }

    /**
     * Gets the bounds.
     * 
     * @return The bounds.
     */
    @Override
    public RectangleF getBounds() { return new RectangleF(getLocation(),
            new SizeF(radius * 2, radius * 2)); }
}
