/*
 * Declares the line, dash, font and text alignment styles of a 2D canvas context as getter and
 * setter pairs. Both methods of a pair carry the same DOM name, so together they form one script
 * property. The interface is a DOM object with no interface object, and ICanvasRenderingContext2D
 * inherits it.
 */
package com.aspose.python.pdf.internal.html.dom.canvas;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNoInterfaceObjectAttribute
public interface ICanvasDrawingStyles
{

	@DOMNameAttribute(name = "lineWidth")
	double getLineWidth();

	@DOMNameAttribute(name = "lineWidth")
	void setLineWidth(double value);

	@DOMNameAttribute(name = "lineCap")
	String getLineCap();

	@DOMNameAttribute(name = "lineCap")
	void setLineCap(String lineCap);

	@DOMNameAttribute(name = "lineJoin")
	String getLineJoin();

	@DOMNameAttribute(name = "lineJoin")
	void setLineJoin(String lineJoin);

	@DOMNameAttribute(name = "miterLimit")
	double getMiterLimit();

	@DOMNameAttribute(name = "miterLimit")
	void setMiterLimit(double miterLimit);

	/**
	 * Unlike the property pairs, dash access uses two different DOM names, getLineDash and
	 * setLineDash, so scripts see it as two methods rather than one lineDash property.
	 */
	@DOMNameAttribute(name = "getLineDash")
	double[] getLineDash();

	@DOMNameAttribute(name = "setLineDash")
	void setLineDash(double[] segments);

	@DOMNameAttribute(name = "lineDashOffset")
	double getLineDashOffset();

	@DOMNameAttribute(name = "lineDashOffset")
	void setLineDashOffset(double lineDashOffset);

	@DOMNameAttribute(name = "font")
	String getFont();

	@DOMNameAttribute(name = "font")
	void setFont(String font);

	@DOMNameAttribute(name = "textAlign")
	String getTextAlign();

	@DOMNameAttribute(name = "textAlign")
	void setTextAlign(String textAlign);

	@DOMNameAttribute(name = "textBaseline")
	String getTextBaseline();

	@DOMNameAttribute(name = "textBaseline")
	void setTextBaseline(String textBaseline);
}
