/*
 * Animated wrapper for SVGPreserveAspectRatio that passes a base value and an animation getter to
 * SVGAnimatedValue, which holds the shared behaviour.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;

/**
 * The SVGAnimatedPreserveAspectRatio interface is used for attributes of type {@link com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPreserveAspectRatio} which can be animated.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGAnimatedPreserveAspectRatio")
public class SVGAnimatedPreserveAspectRatio extends SVGAnimatedValue<SVGPreserveAspectRatio> {
    public SVGAnimatedPreserveAspectRatio(SVGPreserveAspectRatio baseValue, PropertyGetter<SVGPreserveAspectRatio, SVGPreserveAspectRatio> animationGetter) {
        super(baseValue, animationGetter);
    }

    /**
     * Returns a fresh wrapper built from the supplied base value and getter. The caller must pass
     * already-copied objects if the clone should be independent of this instance.
     */
    @Override
    public Object deepClone(SVGPreserveAspectRatio baseValue, PropertyGetter<SVGPreserveAspectRatio, SVGPreserveAspectRatio> animationGetter) {
        return new SVGAnimatedPreserveAspectRatio(baseValue, animationGetter);
    }
}
