package com.aspose.python.pdf.internal.html.dom.canvas;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;

/**
 * An object to represent a gradient.
 */
@DOMNoInterfaceObjectAttribute
public interface ICanvasGradient
{

    /**
     * Adds a color stop with the given color to the gradient at the given offset. 0.0 is the offset at the one end of
     * the gradient, 1.0 is the offset at the other end.
     * @param offset the double.
     * @param color the string.
     */
    @DOMNameAttribute(name = "addColorStop")
    void addColorStop(double offset, String color);
}
