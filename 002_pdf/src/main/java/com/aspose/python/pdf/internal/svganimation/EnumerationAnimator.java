/*
 * Maps SVG keyword attributes to integer codes held in an SVGAnimatedEnumeration, and maps them
 * back again. A subclass supplies the keyword-to-code table through getKeywordMap. parseValue
 * turns a string into an animated enumeration via getEnumeration, falling back to the default
 * keyword, and formatValue turns the current base code back into its keyword. setBaseValue takes a
 * raw Integer, while assignBaseValue takes a whole SVGAnimatedEnumeration and copies only its base
 * code.
 */
package com.aspose.python.pdf.internal.svganimation;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedEnumeration;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedValue;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.svgattributes.BaseAnimator;

import java.util.Iterator;

public abstract class EnumerationAnimator extends BaseAnimator {
    protected EnumerationAnimator(SVGElement element, String name, String defaultValue){
        super(element, name, defaultValue);
    }

    protected abstract HashDictionary<String,Integer> getKeywordMap();

    /**
     * Null or empty input and unknown keywords all resolve to the code of getDefaultValue(); for
     * example, with the map {a=1, b=2} and the default "a", the input "b" gives 2, while "" and
     * "c" both give 1.
     */
    public SVGAnimatedEnumeration getEnumeration(String value){
        if(StringHelper.isNullOrEmpty(value)) {
            value = getDefaultValue();
        }

        return (SVGAnimatedEnumeration) createAnimatedValue(getKeywordMap().containsKey(value)
                ? getKeywordMap().get_Item(value) : getKeywordMap().get_Item(getDefaultValue()));

    }

    protected SVGAnimatedEnumeration createAnimatedEnumeration(Integer enumeration, PropertyGetter<Integer, Integer> valueGetter){
        return new SVGAnimatedEnumeration(enumeration, valueGetter);
    }

    protected void setBaseEnumeration(SVGAnimatedEnumeration enumeration){
        ((SVGAnimatedEnumeration)getAnimatedValue()).setBaseVal(enumeration.getBaseVal());
    }

    @Override
    protected String formatValue(){
        int value = ((SVGAnimatedEnumeration)getAnimatedValue()).getBaseVal().intValue();
        String result = StringHelper.Empty;

        // A code whose low 16 bits are all zero returns the empty string without searching the
        // map, so 0 always formats as empty.
        if((value&0xFFFF) != 0) {
            // Linear search for the first key whose code equals value; if no key matches, result
            // stays empty.
            Iterator iterator = getKeywordMap().iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair pair = (KeyValuePair) iterator.next();
                    if (((Integer) pair.getValue()).intValue() == value) {
                        result = (String) pair.getKey();
                        break;
                    }
                }
            } finally {
                // Release the iterator if it holds resources
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }

        return result;
    }

    @Override
    protected void setBaseValue(Object value) {
        ((SVGAnimatedEnumeration)getAnimatedValue()).setBaseVal((Integer) value);
    }

    @Override
    protected SVGAnimatedValue createAnimatedValue(Object value, PropertyGetter valueGetter) {
        return createAnimatedEnumeration((Integer) value, valueGetter);
    }

    @Override
    protected void assignBaseValue(Object value) {
        setBaseEnumeration((SVGAnimatedEnumeration)value);
    }

    @Override
    public Object parseValue(String value) {
        return getEnumeration(value);
    }
}
