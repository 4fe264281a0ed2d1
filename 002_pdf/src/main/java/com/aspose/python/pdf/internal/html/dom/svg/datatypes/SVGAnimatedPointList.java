/*
 * Wraps an SVGPointList base value and its getter in an SVGAnimatedValue. deepClone wraps the base
 * property and getter it is passed.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;

public class SVGAnimatedPointList extends SVGAnimatedValue {
    public SVGAnimatedPointList(SVGPointList property, PropertyGetter<SVGPointList, SVGPointList> getProperty) {
        super(property, getProperty);
    }

    public Object createAnimated(SVGPointList animationProperty, PropertyGetter<SVGPointList, SVGPointList> getter) {
        return new SVGAnimatedPointList(animationProperty, getter);
    }

    @Override
    public Object deepClone(Object baseProperty, PropertyGetter getter) {
        // A baseProperty that is not an SVGPointList makes this cast throw ClassCastException.
        return createAnimated((SVGPointList) baseProperty, getter);
    }
}
