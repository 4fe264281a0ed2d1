package com.aspose.python.pdf.internal.cascade;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.css.CSSKeywords;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleDeclaration;
import com.aspose.python.pdf.internal.html.dom.css.IElementCSSInlineStyle;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The styles of one element. Its computed style is taken when asked for: the declarations of the
 * element's override style (the presentation attributes among them), then those of its inline
 * style, the important ones of both after the normal ones; a property left out, or given as
 * "inherit", takes the parent element's computed value when it is inherited, else its initial
 * value.
 */
public class ElementStyleContainer {
    private static final HashSet<String> INHERITED = new HashSet<String>(Arrays.asList(
            "azimuth", "border-collapse", "border-spacing", "caption-side", "clip-rule", "color",
            "color-interpolation", "color-interpolation-filters", "color-profile", "color-rendering", "cursor",
            "direction", "empty-cells", "fill", "fill-opacity", "fill-rule", "font", "font-family", "font-size",
            "font-size-adjust", "font-stretch", "font-style", "font-variant", "font-weight", "glyph-orientation-horizontal",
            "glyph-orientation-vertical", "image-rendering", "kerning", "letter-spacing", "line-height", "list-style",
            "list-style-image", "list-style-position", "list-style-type", "marker", "marker-end", "marker-mid",
            "marker-start", "orphans", "paint-order", "pointer-events", "quotes", "shape-rendering", "stroke",
            "stroke-dasharray", "stroke-dashoffset", "stroke-linecap", "stroke-linejoin", "stroke-miterlimit",
            "stroke-opacity", "stroke-width", "text-align", "text-anchor", "text-indent", "text-rendering",
            "text-transform", "visibility", "white-space", "widows", "word-spacing", "writing-mode"));

    private final Element element;

    public ElementStyleContainer(Element element) {
        this.element = element;
    }

    public ComputedStyle getComputedStyle() {
        return getComputedStyle(null);
    }

    public ComputedStyle getComputedStyle(String pseudoElement) {
        ElementComputedStyle style = new ElementComputedStyle(element, pseudoElement);
        ICSSStyleDeclaration override = element.getOwnerDocument() == null ? null
                : element.getOwnerDocument().getOverrideStyle(element, pseudoElement);
        IElementCSSInlineStyle inline = StringHelper.isNullOrEmpty(pseudoElement)
                ? TypeHelper.as(element, IElementCSSInlineStyle.class) : null;
        ICSSStyleDeclaration inlineStyle = inline == null ? null : inline.getStyle();
        for (int pass = 0; pass < 2; pass++) {
            boolean important = pass == 1;
            copy(override, style, important);
            copy(inlineStyle, style, important);
        }
        style.setReadOnly(true);
        return style;
    }

    private static void copy(ICSSStyleDeclaration from, ComputedStyle to, boolean important) {
        if (from == null)
            return;
        for (int i = 0; i < from.getLength(); i++) {
            String name = from.get_Item(i);
            String priority = from.getPropertyPriority(name);
            if (StringHelper.areEqual(priority, "important") == important)
                to.setProperty(name, from.getPropertyValue(name), priority);
        }
    }

    private static final class ElementComputedStyle extends ComputedStyle {
        private final Element element;
        private final String pseudoElement;

        ElementComputedStyle(Element element, String pseudoElement) {
            this.element = element;
            this.pseudoElement = pseudoElement;
        }

        @Override
        protected CSSValue computeValue(String propertyName, boolean inherited) {
            if (inherited || INHERITED.contains(propertyName)) {
                // A pseudo-element inherits from its element, an element from its parent element.
                Element parent = StringHelper.isNullOrEmpty(pseudoElement) ? element.getParentElement() : element;
                if (parent != null)
                    return parent.getComputedStyle().getPropertyCSSValue(propertyName);
            }
            return initialValue(propertyName);
        }
    }

    /**
     * The initial value of the properties that the computed style is asked for without a value
     * of their own.
     */
    private static CSSValue initialValue(String propertyName) {
        if (StringHelper.areEqual(propertyName, "width") || StringHelper.areEqual(propertyName, "height"))
            return CSSKeywords.DEFAULT.AUTO;
        return null;
    }
}
