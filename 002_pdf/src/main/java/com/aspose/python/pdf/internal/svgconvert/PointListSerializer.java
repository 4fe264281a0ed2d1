/*
 * Serializes SVG point lists entirely through the inherited SVGListConverter behavior and adds
 * nothing of its own.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPoint;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPointList;

public class PointListSerializer extends SVGListConverter<SVGPointList, SVGPoint> {
}
