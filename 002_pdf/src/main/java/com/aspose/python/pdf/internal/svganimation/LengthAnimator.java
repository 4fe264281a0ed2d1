/*
 * Binds an SVG length attribute to an SVGAnimatedLength and can clamp parsed lengths so they are
 * never negative. parseValue hands the parsing to BaseAnimator and then applies the clamp when
 * nonNegative is set. setBaseValue copies a new length into the existing base object through its
 * string form.
 */
package com.aspose.python.pdf.internal.svganimation;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedValue;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGLength;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.svgattributes.BaseAnimator;

public class LengthAnimator extends BaseAnimator {
    /**
     * Set once in the constructor; when true, getAnimatedLength raises negative parsed values to
     * 0.
     */
    private boolean nonNegative;

    /**
     * The units differ between constructors: this one passes 1, while the constructors that take
     * only a default string or only a flag pass 0.
     */
    public LengthAnimator(SVGElement element, String name){
        this(element, name, "0", 1);
    }

    public LengthAnimator(SVGElement element, String name, int units){
        this(element, name, "0", units);
    }

    public LengthAnimator(SVGElement element, String name, boolean nonNegative){
        this(element, name, "0", nonNegative);
    }

    public LengthAnimator(SVGElement element, String name, String defaultValue){
        this(element, name, defaultValue, false, 0);
    }

    public LengthAnimator(SVGElement element, String name, String defaultValue, int units){
        this(element, name, defaultValue, false, units);
    }

    public LengthAnimator(SVGElement element, String name, String defaultValue, boolean nonNegative){
        this(element, name, defaultValue, nonNegative, 0);
    }

    public LengthAnimator(SVGElement element, String name, String defaultValue, boolean nonNegative, int units){
        super(element, name, defaultValue, units);
        this.nonNegative = nonNegative;
    }

    public SVGAnimatedLength getAnimatedLength(String value){
        SVGAnimatedLength length = (SVGAnimatedLength)super.parseValue(value);

        // Only the base value is clamped, and only after parsing; for example, a parsed value of
        // -5 is stored as 0, while 5 is left unchanged.
        if(nonNegative && length.getBaseVal().getValue() < 0){
            length.getBaseVal().setValue(0f);
        }

        return length;
    }

    protected SVGAnimatedLength createAnimatedLength(SVGLength length, PropertyGetter<SVGLength, SVGLength> valueGetter){
        return new SVGAnimatedLength(length, valueGetter);
    }

    /**
     * Writes through setValueAsString on the existing base SVGLength, so its value and unit come
     * from the string form and the object itself is not replaced.
     */
    protected void setBaseLength(SVGLength length){
        ((SVGAnimatedLength)getAnimatedValue()).getBaseVal().setValueAsString(length.getValueAsString());
    }

    @Override
    protected void setBaseValue(Object value) {
        setBaseLength((SVGLength) value);
    }

    @Override
    protected SVGAnimatedValue createAnimatedValue(Object value, PropertyGetter valueGetter) {
        return createAnimatedLength((SVGLength) value, valueGetter);
    }

    @Override
    public Object parseValue(String value) {
        return getAnimatedLength(value);
    }
}
