/*
 * Wraps an SVGLength base value and a getter for its animated value. It reuses SVGAnimatedValue
 * and adds only a typed constructor and a clone method.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;

/**
 * The SVGAnimatedLength interface is used for attributes of basic type
 * &lt;length&gt; which can be animated.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGAnimatedLength")
public class SVGAnimatedLength extends SVGAnimatedValue<SVGLength> {
    public SVGAnimatedLength(SVGLength baseVal, PropertyGetter<SVGLength, SVGLength> animationGetter) {
        super(baseVal, animationGetter);
    }

    /**
     * Creates the clone around the base value and getter passed in, so the caller decides what the
     * copy holds.
     */
    @Override
    public Object deepClone(SVGLength baseValue, PropertyGetter<SVGLength, SVGLength> animationGetter) {
        return new SVGAnimatedLength(baseValue, animationGetter);
    }
}
