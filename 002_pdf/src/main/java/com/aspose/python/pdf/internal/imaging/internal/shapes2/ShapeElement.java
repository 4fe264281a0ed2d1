package com.aspose.python.pdf.internal.imaging.internal.shapes2;


import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/**
 * A node that represents a shape with a location, name and stroke width.
 * 
 */
@MarkerAnnotation
public abstract class ShapeElement extends ContainerNode
{
    private float strokeWidth = DEFAULT_STROKE_WIDTH;
    /**
     * This is a private instance from the start. Constructors and setLocation copy into it, so a
     * caller's point is never aliased. getLocation hands out this instance itself, so changing
     * what it returns moves the shape.
     */
    private FloatPoint location = FloatPoint.ZERO.copy();
    private String name;
    private boolean visible = DEFAULT_VISIBLE;
    private String label = StringHelper.EMPTY;
    private Canvas clipPath = null;
    private boolean clipped = false;

    /**
     * A compile-time constant, so the field initializer above sees true despite the declaration
     * order.
     */
    private static final boolean DEFAULT_VISIBLE = true;

    public static final float DEFAULT_STROKE_WIDTH = 1.75f;

    /**
     * Initializes a new instance of the ShapeElement class.
     * 
     * @param location The location of the shape element.
     * @param name The name for the shape element.
     */
    protected ShapeElement(FloatPoint location, String name)
    {
        super();
        location.copyTo(this.location);
        this.name = name;
    }

    /**
     * Initializes a new instance of the ShapeElement class.
     */
    protected ShapeElement()
    {
        super();
        this.name = null;
    }

    /**
     * Gets the width of stroke for the shape.
     */
    public float getStrokeWidth()
    {
        return this.strokeWidth;
    }

    /**
     * Sets the width of stroke for the shape.
     */
    public void setStrokeWidth(float value)
    {
        this.strokeWidth = value;
    }

    /**
     * Gets the location of the shape.
     */
    public FloatPoint getLocation()
    {
        return this.location;
    }

    /**
     * Sets the location of the shape.
     */
    public void setLocation(FloatPoint value)
    {
        // Copies the components into the existing instance rather than keeping the argument.
        value.copyTo(this.location);
    }

    /**
     * Gets the bounds for the shape.
     */
    public abstract RectangleF getBounds();

    /**
     * Gets or sets the name for the shape.
     */
    public String getName()
    {
        return this.name;
    }

    public void setName(String value)
    {
        this.name = value;
    }

    /**
     * Gets or sets the value indicating whether the shape is visible.
     */
    public boolean isVisible()
    {
        return this.visible;
    }

    public void setVisible(boolean value)
    {
        this.visible = value;
    }

    /**
     * Gets the value indicating whether the shape has clip.
     */
    public boolean isClipped()
    {
        return clipped;
    }

    /**
     * Sets the value indicating whether the shape has clip.
     */
    void setClipped(boolean value)
    {
        // Package-private: it can set the flag independently of any clip path.
        this.clipped = value;
    }

    /**
     * Gets or sets the text label to render next to the shape.<para />
     * This is optional. Default value is string.Empty.
     */
    public String getLabel()
    {
        return this.label;
    }

    public void setLabel(String value)
    {
        this.label = value;
    }

    /**
     * Gets the shape's clip path.
     */
    public Canvas getClipPath()
    {
        return clipPath;
    }

    /**
     * Sets the shape's clip path.
     */
    public void setClipPath(Canvas value)
    {
        this.clipPath = value;
        // Keeps the flag in step with the clip path: a null path clears it.
        this.clipped = (this.clipPath != null);
    }

}
