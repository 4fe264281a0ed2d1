package com.aspose.python.pdf.internal.html.dom.svg.paths;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
///<summary>
/// Interface SVGAnimatedPathData
///</summary>
@DOMNameAttribute(name = "SVGAnimatedPathData")
public interface ISVGAnimatedPathData
{
	/**
	 * pathSegList is the base value, and animatedPathSegList is the same path with animations
	 * applied.
	 */
	@DOMNameAttribute(name = "pathSegList")
	///<summary>
	/// value for
	/// [pathSegList]
	///</summary>
	SVGPathSegList getPathSegList();

	@DOMNameAttribute(name = "animatedPathSegList")
	///<summary>
	/// value for
	/// [animatedPathSegList]
	///</summary>
	SVGPathSegList getAnimatedPathSegList();
}
