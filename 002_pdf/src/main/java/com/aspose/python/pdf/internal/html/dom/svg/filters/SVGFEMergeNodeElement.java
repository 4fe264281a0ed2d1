/*
 * Holds a single input reference for one merge-node element and exposes it through getIn1. It does
 * not implement the filter-primitive attribute interface, so it has no subregion or result of its
 * own.
 */
package com.aspose.python.pdf.internal.html.dom.svg.filters;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;

@DOMObjectAttribute

@DOMNameAttribute(name = "SVGFEMergeNodeElement")
public class SVGFEMergeNodeElement extends SVGElement {
    private final StringAttribute in = new StringAttribute(this, "in");

    public SVGFEMergeNodeElement(ElementName tag, Document document) {
        super(tag, document);
    }

    /**
     * The markup attribute "in" is published under the DOM name in1.
     */
    @DOMNameAttribute(name = "in1")
    public SVGAnimatedString getIn1() {
        return (SVGAnimatedString) in.getAnimatedValue();
    }
}
