package com.aspose.python.pdf.internal.svgattributes;

import com.aspose.python.pdf.internal.css.NumericValue;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.dom.IBrowsingContext;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedValue;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGValueType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.services.ParserService;
import com.aspose.python.pdf.internal.services.TypeKey;

/**
 * Binds one attribute of an SVG element to its animated DOM value (SVGAnimatedLength, ...). The
 * value is parsed from the attribute text on first use and re-read into the same object whenever
 * the attribute text changed since, so references handed out stay live. Text that does not parse
 * gives the default value. No animation runs in this engine, so the animated value equals the
 * base value.
 */
public abstract class BaseAnimator {
    private static final PropertyGetter Identity = new PropertyGetter() {
        public Object get(Object argument) {
            return argument;
        }
    };

    private final SVGElement element;
    private final String name;
    private final String defaultValue;
    private final int units;
    private Object animatedValue;
    private String parsedText;
    private TypeKey valueKey;

    protected BaseAnimator(SVGElement element, String name, String defaultValue) {
        this(element, name, defaultValue, 0);
    }

    protected BaseAnimator(SVGElement element, String name, String defaultValue, int units) {
        this.element = element;
        this.name = name;
        this.defaultValue = defaultValue;
        this.units = units;
    }

    public SVGElement getElement() {
        return element;
    }

    public String getName() {
        return name;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * The direction percentages of the value refer to (0 none, 1 width, 2 height, 3 diagonal).
     */
    public int getUnits() {
        return units;
    }

    /**
     * The getter that derives the animated value from the base value.
     */
    public PropertyGetter getValueGetter() {
        return Identity;
    }

    /**
     * The attribute text, or null when the element lacks the attribute.
     */
    protected String getAttributeText() {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    /**
     * The DOM value of the attribute (an SVGAnimatedValue for the animatable types).
     */
    public Object getAnimatedValue() {
        String text = getAttributeText();
        if (animatedValue == null) {
            animatedValue = parseValue(text);
            parsedText = text;
        } else if (!StringHelper.equals(parsedText, text)) {
            parsedText = text;
            assignBaseValue(parseValue(text));
        }
        return animatedValue;
    }

    public Object getValue() {
        return getAnimatedValue();
    }

    public Object getAnimatedProperty() {
        return getAnimatedValue();
    }

    /**
     * Parses the text (the default value when null or invalid) with the parser registered for
     * the base value type of this animator's DOM value.
     */
    public Object parseValue(String value) {
        IBrowsingContext context = element.nodeDocument.getBrowsingContext();
        ParserService.Parser parser = context.getService(ParserService.class).getParser(getValueKey());
        Object baseValue;
        try {
            baseValue = parser.parse(context, value == null ? defaultValue : value);
        } catch (RuntimeException e) {
            baseValue = parser.parse(context, defaultValue);
        }
        return createAnimatedValue(baseValue, getValueGetter());
    }

    /**
     * The type of the base value, which selects the parser.
     */
    protected TypeKey getValueKey() {
        if (valueKey == null)
            valueKey = createAnimatedValue(null, getValueGetter()).getGenericKey();
        return valueKey;
    }

    protected SVGAnimatedValue createAnimatedValue(Object value) {
        return createAnimatedValue(value, getValueGetter());
    }

    protected abstract SVGAnimatedValue createAnimatedValue(Object value, PropertyGetter valueGetter);

    /**
     * Copies a new base value (as read from the attribute) into the current DOM value.
     */
    protected abstract void setBaseValue(Object value);

    /**
     * Takes over the base value of a freshly parsed DOM value.
     */
    protected void assignBaseValue(Object value) {
        setBaseValue(((SVGAnimatedValue) value).getBaseVal());
    }

    /**
     * The attribute text of the current base value.
     */
    protected String formatValue() {
        Object baseValue = ((SVGAnimatedValue) getAnimatedValue()).getBaseVal();
        if (baseValue instanceof Float)
            return NumericValue.format((Float) baseValue);
        if (baseValue instanceof SVGValueType || baseValue != null)
            return baseValue.toString();
        return StringHelper.Empty;
    }
}
