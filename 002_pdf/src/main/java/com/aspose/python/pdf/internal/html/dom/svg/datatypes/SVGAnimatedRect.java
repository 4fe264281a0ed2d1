/*
 * Animated wrapper for SVGRect that keeps a base rectangle and a getter that derives the animated
 * one from it.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGAnimatedRect")
public class SVGAnimatedRect extends SVGAnimatedValue<SVGRect> {
    public SVGAnimatedRect(SVGRect baseValue, PropertyGetter<SVGRect, SVGRect> animationGetter) {
        super(baseValue, animationGetter);
    }

    /**
     * Wraps the given base value and getter in a new SVGAnimatedRect rather than copying this
     * instance's fields.
     */
    @Override
    public Object deepClone(SVGRect baseValue, PropertyGetter<SVGRect, SVGRect> animationGetter) {
        return new SVGAnimatedRect(baseValue, animationGetter);
    }
}
