/*
 * Wraps a number-list SVG attribute, whose base value is an SVGNumberList, together with a getter
 * that yields the animated list.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGAnimatedNumberList interface is used for attributes of basic type &lt;list-of-numbers&gt; which can be animated.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGAnimatedNumberList")
public class SVGAnimatedNumberList extends SVGAnimatedValue<SVGNumberList> {
    public SVGAnimatedNumberList(SVGNumberList baseVal, PropertyGetter<SVGNumberList, SVGNumberList> animationGetter) {
        super(baseVal, animationGetter);
    }

    /**
     * The given list is handed straight to the constructor, and the getter is reused as supplied.
     */
    @Override
    public Object deepClone(SVGNumberList baseValue, PropertyGetter<SVGNumberList, SVGNumberList> animationGetter) {
        return new SVGAnimatedNumberList(baseValue, animationGetter);
    }
}
