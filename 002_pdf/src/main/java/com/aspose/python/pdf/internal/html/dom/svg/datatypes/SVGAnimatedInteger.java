/*
 * Wraps an integer SVG attribute as a base value plus an animation getter; it uses the same
 * Integer type argument as SVGAnimatedEnumeration but stays a distinct type for script.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGAnimatedInteger interface is used for attributes of basic type &lt;integer&gt; which can be animated.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGAnimatedInteger")
public class SVGAnimatedInteger extends SVGAnimatedValue<Integer> {
    public SVGAnimatedInteger(Integer baseVal, PropertyGetter<Integer, Integer> animationGetter) {
        super(baseVal, animationGetter);
    }

    /**
     * Returns a new SVGAnimatedInteger, so a clone keeps this script type.
     */
    @Override
    public Object deepClone(Integer baseValue, PropertyGetter<Integer, Integer> animationGetter) {
        return new SVGAnimatedInteger(baseValue, animationGetter);
    }
}
