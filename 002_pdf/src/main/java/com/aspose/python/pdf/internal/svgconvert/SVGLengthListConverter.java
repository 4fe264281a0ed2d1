/*
 * Specializes the list converter for SVGLengthList, formatting each SVGLength entry and joining
 * them.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGLengthList;

public class SVGLengthListConverter extends SVGListConverter<SVGLengthList, SVGLength> {
}
