package com.aspose.python.pdf.internal.imaging.internal.elements;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.ShapeElement;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * A rounded rectangle of the scene (serialization8.BasicTypeSerializers registers it with the scene
 * serializer): its rectangle, which is its bounds.
 */
public class RoundRect extends ShapeElement
{
    private RectangleF rectangle = new RectangleF();

    public RoundRect()
    {
    }

    public RoundRect(RectangleF rectangle)
    {
        this.rectangle = rectangle;
    }

    @Override
    public RectangleF getBounds()
    {
        return rectangle;
    }
}
