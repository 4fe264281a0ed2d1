/*
 * Parses the attribute lazily: every getter calls update, which reads the attribute's current text
 * and reparses only when that text differs from the text parsed last. The two SVGAnimatedNumber
 * objects are created on the first call and afterwards only get new base values. So objects handed
 * out earlier see later changes to the attribute. Text that does not parse falls back to parsing
 * the default.
 */
package com.aspose.python.pdf.internal.svgfilterattributes;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedNumber;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * A number-optional-number attribute (stdDeviation; the subclasses cover kernelUnitLength,
 * radius and baseFrequency): one number sets both values, two numbers set x and y. Absent or
 * invalid text gives the default.
 */
public class StdDeviationAttribute {
    /**
     * Given to both numbers; it returns its argument unchanged.
     */
    private static final PropertyGetter<Float, Float> Identity = new PropertyGetter<Float, Float>() {
        public Float get(Float argument) {
            return argument;
        }
    };

    private final SVGElement element;
    private final String name;
    private final String defaultValue;
    private SVGAnimatedNumber x;
    private SVGAnimatedNumber y;
    /**
     * The text behind the current values; null when the attribute was absent.
     */
    private String parsedText;

    public StdDeviationAttribute(SVGElement element) {
        this(element, "0");
    }

    public StdDeviationAttribute(SVGElement element, String defaultValue) {
        this(element, "stdDeviation", defaultValue);
    }

    protected StdDeviationAttribute(SVGElement element, String name, String defaultValue) {
        this.element = element;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public SVGAnimatedNumber getX() {
        update();
        return x;
    }

    public SVGAnimatedNumber getY() {
        update();
        return y;
    }

    public SVGAnimatedNumber getFirstValue() {
        return getX();
    }

    public SVGAnimatedNumber getSecondValue() {
        return getY();
    }

    public SVGAnimatedNumber getAnimatedX() {
        return getX();
    }

    public SVGAnimatedNumber getAnimatedY() {
        return getY();
    }

    private void update() {
        String text = element.hasAttribute(name) ? element.getAttribute(name) : null;
        // The null check on x forces the first call to build the numbers even when the attribute
        // is absent. Otherwise a null text would equal the initial null parsedText and skip the
        // build.
        if (x != null && StringHelper.equals(parsedText, text))
            return;
        parsedText = text;
        float[] values = parse(text);
        // With the default "0" this gives {0, 0}.
        if (values == null)
            values = parse(defaultValue);
        if (x == null) {
            x = new SVGAnimatedNumber(values[0], Identity);
            y = new SVGAnimatedNumber(values[1], Identity);
        } else {
            x.setBaseVal(values[0]);
            y.setBaseVal(values[1]);
        }
    }

    private static float[] parse(String text) {
        if (text == null)
            return null;
        String[] parts = text.trim().split("[\\s,]+");
        try {
            // Trimmed empty text splits into one empty part, which falls through to null. "2"
            // gives {2, 2}, "2 3" gives {2, 3}, and three numbers give null.
            if (parts.length == 1 && parts[0].length() > 0) {
                float value = Float.parseFloat(parts[0]);
                return new float[]{value, value};
            }
            if (parts.length == 2)
                return new float[]{Float.parseFloat(parts[0]), Float.parseFloat(parts[1])};
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }
}
