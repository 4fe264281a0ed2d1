package com.aspose.python.pdf.internal.svganimation;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGStringList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * A list-of-strings attribute (requiredFeatures, systemLanguage, viewTarget). Such attributes
 * are not animatable, so the value is the SVGStringList itself; it is refilled in place when the
 * attribute text changes.
 */
public class StringListAnimator {
    private final SVGElement element;
    private final String name;
    private final int units;
    private SVGStringList value;
    private String parsedText;

    public StringListAnimator(SVGElement element, String name) {
        this(element, name, 0);
    }

    /**
     * @param units 1 for comma-separated lists (systemLanguage), 0 for white-space separated ones.
     */
    public StringListAnimator(SVGElement element, String name, int units) {
        this.element = element;
        this.name = name;
        this.units = units;
    }

    public SVGStringList getAnimatedValue() {
        String text = element.hasAttribute(name) ? element.getAttribute(name) : null;
        if (value == null)
            value = new SVGStringList();
        if (parsedText == null || !StringHelper.equals(parsedText, text)) {
            parsedText = text;
            value.clear();
            if (text != null) {
                for (String item : text.split(units == 1 ? "," : "\\s+")) {
                    item = item.trim();
                    if (item.length() > 0)
                        value.appendItem(item);
                }
            }
        }
        return value;
    }

    public SVGStringList getValue() {
        return getAnimatedValue();
    }
}
