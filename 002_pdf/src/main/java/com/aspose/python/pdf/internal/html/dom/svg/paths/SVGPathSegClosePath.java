/*
 * Represents a close-path segment, which carries no coordinates: only the PATHSEG_CLOSEPATH code
 * and the letter z, set once by the constructor. Cloning creates a new instance, and toClosePath
 * returns this object instead of throwing.
 */
package com.aspose.python.pdf.internal.html.dom.svg.paths;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
///<summary>
/// Interface SVGPathSegClosePath
///</summary>
@DOMNameAttribute(name = "SVGPathSegClosePath")
public class SVGPathSegClosePath extends com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSeg
{
	public SVGPathSegClosePath()
	{
		super(com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSeg.PATHSEG_CLOSEPATH, "z");
	}
	
	@Override
	public Object deepClone()  {
		return new SVGPathSegClosePath();
	}

	@Override
	public SVGPathSegClosePath toClosePath()  {
		return this;
	}
}
