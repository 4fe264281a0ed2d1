/*
 * Serializes SVG path segment lists entirely through the inherited SVGListConverter behavior and
 * adds nothing of its own.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSeg;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;

public class PathSegListSerializer extends SVGListConverter<SVGPathSegList, SVGPathSeg> {
}
