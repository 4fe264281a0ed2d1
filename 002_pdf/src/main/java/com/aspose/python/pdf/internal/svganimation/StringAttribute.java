/*
 * Binds a string attribute of an SVG element to an SVGAnimatedString, falling back to a second
 * attribute name; BaseAnimator parses on demand and updates the same object when the text changes.
 */
package com.aspose.python.pdf.internal.svganimation;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedValue;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.svgattributes.BaseAnimator;

/**
 * A string attribute. An alternative name (such as xlink:href for href) is read when the element
 * lacks the attribute under its own name.
 */
public class StringAttribute extends BaseAnimator {
    /**
     * Null when no fallback name was given.
     */
    private final String alternativeName;

    public StringAttribute(SVGElement element, String name) {
        this(element, name, StringHelper.Empty, null);
    }

    public StringAttribute(SVGElement element, String name, String defaultValue) {
        this(element, name, defaultValue, null);
    }

    public StringAttribute(SVGElement element, String name, String defaultValue, String alternativeName) {
        // A null default becomes the empty string, so BaseAnimator's parse never receives null as
        // default text.
        super(element, name, defaultValue == null ? StringHelper.Empty : defaultValue);
        this.alternativeName = alternativeName;
    }

    @Override
    protected String getAttributeText() {
        // The fallback is read only when the own name is absent: with name "href", fallback
        // "xlink:href" and only xlink:href="#a" set, the text is "#a"; when both are set, href
        // wins.
        String text = super.getAttributeText();
        if (text == null && alternativeName != null && getElement().hasAttribute(alternativeName))
            text = getElement().getAttribute(alternativeName);
        return text;
    }

    @Override
    protected SVGAnimatedValue createAnimatedValue(Object value, PropertyGetter valueGetter) {
        return new SVGAnimatedString((String) value, valueGetter);
    }

    /**
     * Swaps the string inside the existing SVGAnimatedString, so holders of that object see the
     * new text.
     */
    @Override
    protected void setBaseValue(Object value) {
        ((SVGAnimatedString) getAnimatedValue()).setBaseVal((String) value);
    }
}
