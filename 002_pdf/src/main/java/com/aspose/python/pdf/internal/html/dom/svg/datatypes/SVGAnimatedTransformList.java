/*
 * Animated wrapper for SVGTransformList that passes a base list and an animation getter to
 * SVGAnimatedValue, which holds the shared behaviour.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;

/**
 * Objects that can be animated use the SVGAnimatedTransformList interface
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGAnimatedTransformList")
public class SVGAnimatedTransformList extends SVGAnimatedValue<SVGTransformList> {

    public SVGAnimatedTransformList(SVGTransformList baseValue, PropertyGetter<SVGTransformList, SVGTransformList> animationGetter) {
        super(baseValue, animationGetter);
    }

    /**
     * Builds the clone from the supplied base list and getter. An independent copy requires the
     * caller to pass a copied list.
     */
    @Override
    public Object deepClone(SVGTransformList baseValue, PropertyGetter<SVGTransformList, SVGTransformList> animationGetter) {
        return new SVGAnimatedTransformList(baseValue, animationGetter);
    }
}
