/*
 * Wraps a string SVG attribute as a base value plus a getter for its animated value;
 * SVGTextPathElement reaches one through its href attribute.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGAnimatedString interface is used for attributes of type DOMString which can be animated.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGAnimatedString")
public class SVGAnimatedString extends SVGAnimatedValue<String> {
    public SVGAnimatedString(String baseVal, PropertyGetter<String, String> animationGetter) {
        super(baseVal, animationGetter);
    }

    /**
     * Builds a new SVGAnimatedString from the arguments, so a clone keeps the string wrapper type.
     */
    @Override
    public Object deepClone(String baseValue, PropertyGetter<String, String> animationGetter) {
        return new SVGAnimatedString(baseValue, animationGetter);
    }
}
