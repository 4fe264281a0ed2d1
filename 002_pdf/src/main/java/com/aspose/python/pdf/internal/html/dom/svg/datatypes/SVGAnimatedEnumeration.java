/*
 * Wraps an enumerated SVG attribute, held as an Integer code, as a base value plus an animation
 * getter; deepClone rebuilds the same type.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGAnimatedEnumeration interface is used for attributes of an enumeration value which can be animated.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGAnimatedEnumeration")
public class SVGAnimatedEnumeration extends SVGAnimatedValue<Integer> {
    public SVGAnimatedEnumeration(Integer baseVal, PropertyGetter<Integer, Integer> animationGetter) {
        super(baseVal, animationGetter);
    }

    /**
     * Builds from the supplied arguments rather than this instance's state and returns Object, so
     * callers cast the result.
     */
    @Override
    public Object deepClone(Integer baseValue, PropertyGetter<Integer, Integer> animationGetter) {
        return new SVGAnimatedEnumeration(baseValue, animationGetter);
    }
}
