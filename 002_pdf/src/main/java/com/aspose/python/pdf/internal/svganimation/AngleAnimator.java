/*
 * Binds an SVG angle attribute of an element to an SVGAnimatedAngle by overriding two BaseAnimator
 * hooks, one that creates the animated wrapper and one that writes a new base value. Both hooks
 * receive Object and cast it to SVGAngle, so any other type fails with a ClassCastException.
 */
package com.aspose.python.pdf.internal.svganimation;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAngle;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedAngle;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedValue;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.svgattributes.BaseAnimator;

public class AngleAnimator extends BaseAnimator {
    public AngleAnimator(SVGElement element, String name){
        this(element, name, "0");
    }

    public AngleAnimator(SVGElement element, String name, String defaultValue){
        super(element, name, defaultValue);
    }

    protected SVGAnimatedAngle createAnimatedAngle(SVGAngle angle, PropertyGetter<SVGAngle, SVGAngle> valueGetter){
        return new SVGAnimatedAngle(angle, valueGetter);
    }

    /**
     * Copies the angle through its string form into the existing base SVGAngle instead of
     * replacing that object, so anything holding the base object sees the new value.
     */
    protected void setBaseAngle(SVGAngle angle){
        ((SVGAnimatedAngle)getAnimatedValue()).getBaseVal().setValueAsString(angle.getValueAsString());
    }

    @Override
    protected void setBaseValue(Object value) {
        setBaseAngle((SVGAngle) value);
    }

    @Override
    protected SVGAnimatedValue createAnimatedValue(Object value, PropertyGetter valueGetter) {
        return createAnimatedAngle((SVGAngle) value, valueGetter);
    }
}
