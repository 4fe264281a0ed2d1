package com.aspose.python.pdf.internal.imaging.internal.shapes2;

import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.text2.PathContainer;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/**
 * Represents a path of the document contents: a group of figures (Subpath) filled with a brush
 * and outlined with a paint, under its own matrix and clip.
 */
@MarkerAnnotation
public class ContentGroup extends PathContainer
{
    private Brush2 brush;
    private Pen pen;
    private ContentGroup clip;
    private int fillMode;

    /**
     * Initializes a new instance of the ContentGroup class.
     */
    public ContentGroup()
    {
    }

    /**
     * Gets the brush the figures are filled with; null for an unfilled path.
     */
    public Brush2 getBrush()
    {
        return this.brush;
    }

    public void setBrush(Brush2 value)
    {
        this.brush = value;
    }

    public Brush2 getFill()
    {
        return this.brush;
    }

    public void setFill(Brush2 value)
    {
        this.brush = value;
    }

    /**
     * Gets the paint the figures are outlined with; null for a path that is not stroked.
     */
    public Pen getPen()
    {
        return this.pen;
    }

    public void setPen(Pen value)
    {
        this.pen = value;
    }

    public Pen getStroke()
    {
        return this.pen;
    }

    public void setStroke(Pen value)
    {
        this.pen = value;
    }

    /**
     * Gets the path the drawing is clipped to; null for none.
     */
    public ContentGroup getClip()
    {
        return this.clip;
    }

    public void setClip(ContentGroup value)
    {
        this.clip = value;
    }

    /**
     * Gets the fill mode: 0 alternate (even-odd), 1 winding.
     */
    public int getFillMode()
    {
        return this.fillMode;
    }

    public void setFillMode(int value)
    {
        this.fillMode = value;
    }

    /**
     * A path of one closed figure, the rectangle.
     */
    public static ContentGroup create(com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF rect)
    {
        ContentGroup group = new ContentGroup();
        group.addFigure(Subpath.fromRect(rect));
        return group;
    }

    /**
     * Adds a figure to the path.
     */
    public void addFigure(Subpath figure)
    {
        add(figure);
    }

    public void addSubpath(Subpath figure)
    {
        add(figure);
    }

    /**
     * Visits this path, its figures and leaves it.
     */
    @Override
    public void accept(ElementVisitor visitor)
    {
        visitor.visitContentGroup(this);
        super.accept(visitor);
        visitor.endContentGroup(this);
    }
}
