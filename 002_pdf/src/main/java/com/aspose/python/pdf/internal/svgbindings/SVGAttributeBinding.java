package com.aspose.python.pdf.internal.svgbindings;

/**
 * Binds a presentation attribute of an SVG element (fill="red") to the CSS property of the same
 * name, so the attribute takes part in the element's style. Flag bit 1 marks a binding whose
 * value goes into the element's override style.
 */
public class SVGAttributeBinding {
    /**
     * The SVG presentation attributes, each of which sets the CSS property of its name.
     */
    private static final String[] PresentationAttributes = {
            "alignment-baseline", "baseline-shift", "clip", "clip-path", "clip-rule", "color",
            "color-interpolation", "color-interpolation-filters", "color-profile", "color-rendering", "cursor",
            "direction", "display", "dominant-baseline", "enable-background", "fill", "fill-opacity", "fill-rule",
            "filter", "flood-color", "flood-opacity", "font-family", "font-size", "font-size-adjust", "font-stretch",
            "font-style", "font-variant", "font-weight", "glyph-orientation-horizontal",
            "glyph-orientation-vertical", "image-rendering", "kerning", "letter-spacing", "lighting-color",
            "marker-end", "marker-mid", "marker-start", "mask", "opacity", "overflow", "pointer-events",
            "shape-rendering", "stop-color", "stop-opacity", "stroke", "stroke-dasharray", "stroke-dashoffset",
            "stroke-linecap", "stroke-linejoin", "stroke-miterlimit", "stroke-opacity", "stroke-width",
            "text-anchor", "text-decoration", "text-rendering", "transform-origin", "unicode-bidi", "visibility",
            "word-spacing", "writing-mode"
    };

    private final String propertyName;
    private String value;
    private int flags;

    public SVGAttributeBinding(String propertyName, String value, int flags) {
        this.propertyName = propertyName;
        this.value = value;
        this.flags = flags;
    }

    /**
     * True for the attribute names that are presentation attributes.
     */
    public static boolean isPresentationAttribute(String name) {
        for (String attribute : PresentationAttributes) {
            if (attribute.equals(name))
                return true;
        }
        return false;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        flags = value;
    }
}
