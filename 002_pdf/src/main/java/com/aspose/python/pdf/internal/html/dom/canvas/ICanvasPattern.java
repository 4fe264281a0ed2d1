package com.aspose.python.pdf.internal.html.dom.canvas;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGMatrix;

/**
 * A simple pattern for a canvas.
 */
@DOMNoInterfaceObjectAttribute
public interface ICanvasPattern
{

    /**
     * Transformation of pattern matrix
     * @param transform the SVGMatrix
     */
	@DOMNameAttribute(name = "setTransform")
	void setTransform(SVGMatrix transform);
}
