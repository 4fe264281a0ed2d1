/*
 * Binds a boolean SVG attribute to an SVGAnimatedBoolean by overriding the BaseAnimator hooks that
 * create the wrapper and set its base value; the short constructor defaults the attribute to
 * "true".
 */
package com.aspose.python.pdf.internal.svganimation;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedBoolean;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedValue;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.svgattributes.BaseAnimator;

public class BooleanAnimator extends BaseAnimator {
    public BooleanAnimator(SVGElement element, String name){
        this(element, name, "true");
    }

    public BooleanAnimator(SVGElement element, String name, String defaultValue){
        super(element, name, defaultValue);
    }

    protected SVGAnimatedBoolean createAnimatedBoolean(Boolean bool, PropertyGetter<Boolean, Boolean> valueGetter){
        return new SVGAnimatedBoolean(bool, valueGetter);
    }

    /**
     * Unlike the angle animator, this replaces the base value outright, since a java.lang.Boolean
     * has no mutable state to copy into.
     */
    protected void setBaseBoolean(Boolean bool){
        ((SVGAnimatedBoolean)getAnimatedValue()).setBaseVal(bool);
    }

    @Override
    protected void setBaseValue(Object value) {
        setBaseBoolean((Boolean)value);
    }

    @Override
    protected SVGAnimatedValue createAnimatedValue(Object value, PropertyGetter valueGetter) {
        return createAnimatedBoolean((Boolean)value, valueGetter);
    }
}
