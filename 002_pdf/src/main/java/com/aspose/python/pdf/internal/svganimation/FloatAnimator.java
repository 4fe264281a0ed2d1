/*
 * Binds a numeric SVG attribute to an SVGAnimatedNumber holding a Float by overriding the
 * BaseAnimator hooks for creating the wrapper and updating its base value; the short constructor
 * defaults to "0". Unlike NumberAnimator it does not override parseValue, so string parsing stays
 * with BaseAnimator.
 */
package com.aspose.python.pdf.internal.svganimation;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedNumber;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedValue;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.svgattributes.BaseAnimator;

public class FloatAnimator extends BaseAnimator {
    public FloatAnimator(SVGElement element, String name){
        this(element, name, "0");
    }

    public FloatAnimator(SVGElement element, String name, String defaultValue){
        super(element, name, defaultValue);
    }

    protected SVGAnimatedNumber createAnimatedFloat(Float number, PropertyGetter<Float, Float> valueGetter){
        return new SVGAnimatedNumber(number, valueGetter);
    }

    /**
     * Replaces the base value on the current animated number; the argument must be a Float, or the
     * cast in setBaseValue fails.
     */
    protected void setBaseFloat(Float number){
        ((SVGAnimatedNumber)getAnimatedValue()).setBaseVal(number);
    }

    @Override
    protected void setBaseValue(Object value) {
        setBaseFloat((Float)value);
    }

    @Override
    protected SVGAnimatedValue createAnimatedValue(Object value, PropertyGetter valueGetter) {
        return createAnimatedFloat((Float)value, valueGetter);
    }

}
