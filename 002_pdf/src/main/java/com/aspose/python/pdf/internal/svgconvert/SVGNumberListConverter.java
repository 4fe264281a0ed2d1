/*
 * Specializes the list converter for SVGNumberList, formatting each SVGNumber entry and joining
 * them.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGNumber;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGNumberList;

public class SVGNumberListConverter extends SVGListConverter<SVGNumberList, SVGNumber> {
}
