/*
 * Pixel data of a canvas region: width and height as long values and the raw bytes, as returned by
 * createImageData and getImageData.
 */
package com.aspose.python.pdf.internal.html.dom.canvas;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;

@DOMNoInterfaceObjectAttribute
public interface IImageData
{

	@DOMNameAttribute(name = "width")
	long getWidth();

	@DOMNameAttribute(name = "height")
	long getHeight();

	@DOMNameAttribute(name = "data")
	byte[] getData();
}
