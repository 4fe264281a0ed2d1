/*
 * Binds a numeric SVG attribute to an SVGAnimatedNumber, parsing strings with the NumberParser
 * that the element's ServiceProvider returns for Float. When the first parse throws, the code
 * falls back to the default value, so parseValue does not pass on a RuntimeException from that
 * first attempt.
 */
package com.aspose.python.pdf.internal.svganimation;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedNumber;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedValue;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.parsers.NumberParser;
import com.aspose.python.pdf.internal.services.ServiceProvider;
import com.aspose.python.pdf.internal.services.ServiceType;
import com.aspose.python.pdf.internal.svgattributes.BaseAnimator;

public class NumberAnimator extends BaseAnimator {
    public NumberAnimator(SVGElement element, String name){
        this(element, name, "0");
    }

    public NumberAnimator(SVGElement element, String name, String defaultValue){
        super(element, name, defaultValue);
    }

    public SVGAnimatedNumber getAnimatedNumber(String value){
        float number;
        NumberParser parser = (NumberParser) getElement().getService(ServiceProvider.class).get(ServiceType.of(Float.class));

        try{
            // Only null is replaced by the default; an empty or malformed string still goes to the
            // parser, and if that throws a RuntimeException the default is parsed instead through
            // parseDefault.
            number = parser.parse(getElement(), value == null ? getDefaultValue() : value, 2);
        }
        catch (RuntimeException e){
            number = parser.parseDefault(getElement(), getDefaultValue());
        }

        // Built directly rather than through createAnimatedNumber, so a subclass that overrides
        // that factory does not change parsed values.
        return new SVGAnimatedNumber(number, getValueGetter());
    }

    protected SVGAnimatedNumber createAnimatedNumber(Float number, PropertyGetter<Float, Float> valueGetter){
        return new SVGAnimatedNumber(number, valueGetter);
    }

    protected void setBaseNumber(Float number){
        ((SVGAnimatedNumber)getAnimatedValue()).setBaseVal(number);
    }

    @Override
    protected void setBaseValue(Object value) {
        setBaseNumber((Float)value);
    }

    @Override
    protected SVGAnimatedValue createAnimatedValue(Object value, PropertyGetter valueGetter) {
        return createAnimatedNumber((Float)value, valueGetter);
    }

    @Override
    public Object parseValue(String value) {
        return getAnimatedNumber(value);
    }
}
