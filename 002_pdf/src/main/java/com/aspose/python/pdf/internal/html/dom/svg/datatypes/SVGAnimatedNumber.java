/*
 * Wraps a number SVG attribute, held as a Float, as a base value plus a getter for its animated
 * value.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGAnimatedNumber interface is used for attributes of basic type &lt;number&gt; which can be animated.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGAnimatedNumber")
public class SVGAnimatedNumber extends SVGAnimatedValue<Float> {
    public SVGAnimatedNumber(Float baseVal, PropertyGetter<Float, Float> animationGetter) {
        super(baseVal, animationGetter);
    }

    /**
     * A fresh instance is made from the given base value and getter; nothing is taken from this
     * object.
     */
    @Override
    public Object deepClone(Float baseValue, PropertyGetter<Float, Float> animationGetter) {
        return new SVGAnimatedNumber(baseValue, animationGetter);
    }
}
