/*
 * Binds an integer attribute of an SVG element to an SVGAnimatedInteger; BaseAnimator parses the
 * text on demand and re-reads it whenever it changes.
 */
package com.aspose.python.pdf.internal.svganimation;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedInteger;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedValue;
import com.aspose.python.pdf.internal.svgattributes.BaseAnimator;

/**
 * An integer attribute such as targetX; absent or invalid text gives the default.
 */
public class IntegerPropertyMaker extends BaseAnimator {
    /**
     * "0" is the fallback text for an absent or unparsable attribute.
     */
    public IntegerPropertyMaker(SVGElement element, String name) {
        this(element, name, "0");
    }

    public IntegerPropertyMaker(SVGElement element, String name, String defaultValue) {
        super(element, name, defaultValue);
    }

    @Override
    protected SVGAnimatedValue createAnimatedValue(Object value, PropertyGetter valueGetter) {
        return new SVGAnimatedInteger((Integer) value, valueGetter);
    }

    /**
     * Replaces the integer inside the existing SVGAnimatedInteger, so an object returned earlier
     * by getAnimatedValue sees the new attribute value.
     */
    @Override
    protected void setBaseValue(Object value) {
        ((SVGAnimatedInteger) getAnimatedValue()).setBaseVal((Integer) value);
    }
}
