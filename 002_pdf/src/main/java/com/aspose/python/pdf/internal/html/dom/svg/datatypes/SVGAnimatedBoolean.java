/*
 * Wraps a boolean SVG attribute as a base value plus a getter for its animated value, adding only
 * a deepClone that builds another instance of this same type.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The SVGAnimatedBoolean interface is used for attributes of type boolean which can be animated.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGAnimatedBoolean")
public class SVGAnimatedBoolean extends SVGAnimatedValue<Boolean> {
    public SVGAnimatedBoolean(Boolean baseVal, PropertyGetter<Boolean, Boolean> animationGetter) {
        super(baseVal, animationGetter);
    }

    /**
     * Uses the arguments, not this instance's fields, so the caller picks what the copy holds.
     */
    @Override
    public Object deepClone(Boolean baseValue, PropertyGetter<Boolean, Boolean> animationGetter) {
        return new SVGAnimatedBoolean(baseValue, animationGetter);
    }
}
