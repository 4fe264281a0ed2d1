/*
 * Wraps an SVGPathSegList base value and its getter in an SVGAnimatedValue. deepClone wraps the
 * base property and getter it is given, not this instance's own list.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;

public class SVGAnimatedPathSegList extends SVGAnimatedValue {
    public SVGAnimatedPathSegList(SVGPathSegList property, PropertyGetter<SVGPathSegList, SVGPathSegList> getProperty) {
        super(property, getProperty);
    }

    public Object createAnimated(SVGPathSegList animationProperty, PropertyGetter<SVGPathSegList, SVGPathSegList> getter) {
        return new SVGAnimatedPathSegList(animationProperty, getter);
    }

    @Override
    public Object deepClone(Object baseProperty, PropertyGetter getter) {
        // A baseProperty that is not an SVGPathSegList makes this cast throw ClassCastException.
        return createAnimated((SVGPathSegList) baseProperty, getter);
    }
}
