package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;

/**
 * The SVGAnimatedLengthList interface is used for attributes which take a list of
 * &lt;length&gt; values and which can be animated.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGAnimatedLengthList")
public class SVGAnimatedLengthList extends SVGAnimatedValue<SVGLengthList> {

    public SVGAnimatedLengthList(SVGLengthList baseValue, PropertyGetter<SVGLengthList, SVGLengthList> animationGetter) {
        super(baseValue, animationGetter);
    }

    @Override
    public Object deepClone(SVGLengthList baseValue, PropertyGetter<SVGLengthList, SVGLengthList> animationGetter) {
        // Keeps the SVGAnimatedLengthList type on clone. The base list and animation getter are
        // used exactly as the caller passes them.
        return new SVGAnimatedLengthList(baseValue, animationGetter);
    }
}
