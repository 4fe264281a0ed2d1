/*
 * Binds a rectangle attribute of an SVG element to an SVGAnimatedRect, parsed on demand by
 * BaseAnimator and re-read when the text changes.
 */
package com.aspose.python.pdf.internal.svganimation;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedRect;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedValue;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGRect;
import com.aspose.python.pdf.internal.svgattributes.BaseAnimator;

/**
 * A rectangle attribute such as viewBox ("x y width height"); absent or invalid text gives an
 * empty rectangle at the origin.
 */
public class RectAnimator extends BaseAnimator {
    /**
     * "0 0 0 0" is the fallback text for an absent or unparsable attribute.
     */
    public RectAnimator(SVGElement element, String name) {
        this(element, name, "0 0 0 0");
    }

    public RectAnimator(SVGElement element, String name, String defaultValue) {
        super(element, name, defaultValue);
    }

    @Override
    protected SVGAnimatedValue createAnimatedValue(Object value, PropertyGetter valueGetter) {
        return new SVGAnimatedRect((SVGRect) value, valueGetter);
    }

    /**
     * Copies the four fields into the current base rectangle instead of replacing it, so an
     * SVGRect taken earlier from getBaseVal keeps tracking the attribute: a viewBox changed to "0
     * 0 100 50" sets that same object's width to 100 and height to 50.
     */
    @Override
    protected void setBaseValue(Object value) {
        SVGRect target = ((SVGAnimatedRect) getAnimatedValue()).getBaseVal();
        SVGRect source = (SVGRect) value;
        target.setX(source.getX());
        target.setY(source.getY());
        target.setWidth(source.getWidth());
        target.setHeight(source.getHeight());
    }
}
