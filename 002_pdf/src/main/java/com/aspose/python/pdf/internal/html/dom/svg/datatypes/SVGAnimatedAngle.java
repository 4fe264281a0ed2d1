/*
 * Wraps an SVGAngle base value together with a getter that supplies the animated value, and the
 * shared logic lives in SVGAnimatedValue.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;

/**
 * The SVGAnimatedAngle interface is used for attributes of basic type
 * &lt;angle&gt; which can be animated.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGAnimatedAngle")
public class SVGAnimatedAngle extends SVGAnimatedValue<SVGAngle> {
    public SVGAnimatedAngle(SVGAngle baseVal, PropertyGetter<SVGAngle, SVGAngle> animationGetter) {
        super(baseVal, animationGetter);
    }

    /**
     * Builds a new wrapper from the given base value and getter, not from this instance's own
     * fields.
     */
    @Override
    public Object deepClone(SVGAngle baseValue, PropertyGetter<SVGAngle, SVGAngle> animationGetter) {
        return new SVGAnimatedAngle(baseValue, animationGetter);
    }
}
