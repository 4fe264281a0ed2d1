/*
 * Every public request goes through computeValue, which reads the element's computed CSS text
 * once, trims it and switches on the property name to a helper. The helpers keep no state between
 * calls, so results depend only on the context and style passed in. Paints go through brush and
 * then parseColor. Lengths go through UnitConverter with the context, so relative units can
 * resolve against it. Font sizes recurse up the parent contexts. Markers and clip paths resolve a
 * url(#id) reference against the owner document.
 */
package com.aspose.python.pdf.internal.svgcontext;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.brushes.NamedColors;
import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.geometry2.UnitConverter;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.css.CSSKeywords;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.svg.SVGGraphicsElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGMarkerElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGMatrix;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGTransform;
import com.aspose.python.pdf.internal.html.drawing.Numeric;
import com.aspose.python.pdf.internal.html.drawing.SolidBrush;
import com.aspose.python.pdf.internal.html.drawing.Unit;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.svgelements.ClipPath;

/**
 * Computes the values the SVG renderer paints with from an element's computed CSS style: paints
 * as brushes (a color; "none", and paint servers such as url(#gradient), give no brush), lengths
 * as Numeric, opacities and the miter limit as float, fill and clip rules as 1 (nonzero) or 0
 * (evenodd), line caps 0 butt / 1 round / 2 square, line joins 0 miter / 1 round / 2 bevel, the
 * dash array as floats (null for none), the element's own transform as a matrix, markers and
 * clip paths as the elements they reference, and the other properties as CSS values.
 */
public final class StylePropertyResolver {
    private StylePropertyResolver() {
    }

    /**
     * Returns null where a property has no usable value: a paint with no brush, a dash array of
     * none, or a reference that finds nothing. Any name without a case gets the raw CSS value.
     */
    public static Object computeValue(RenderContext2 context, String name) {
        Element element = context.getElement();
        ComputedStyle style = element.getComputedStyle();
        String text = style.getPropertyValue(name).trim();
        switch (name) {
            case "fill":
                // An empty fill paints black. An empty stroke falls to "none", which parseColor
                // rejects, so the stroke gets no brush.
                return brush(text.length() == 0 ? "black" : text, style);
            case "stroke":
                return brush(text.length() == 0 ? "none" : text, style);
            case "transform":
                return transformOf(element);
            case "fill-rule":
            case "clip-rule":
                // Only the exact text "evenodd" gives 0; empty or unknown text gives 1, nonzero.
                return "evenodd".equals(text) ? 0 : 1;
            case "stroke-linecap":
                // Unknown or empty cap and join keywords give 0, butt and miter.
                return "round".equals(text) ? 1 : "square".equals(text) ? 2 : 0;
            case "stroke-linejoin":
                return "round".equals(text) ? 1 : "bevel".equals(text) ? 2 : 0;
            case "stroke-miterlimit":
                // Empty or unparsable text gives the miter limit of 4.
                return number(text, 4f);
            case "fill-opacity":
            case "stroke-opacity":
            case "opacity":
                // Opacities are clamped to [0, 1], so "1.5" gives 1 and "-2" gives 0; empty text
                // gives 1.
                return Math.max(0f, Math.min(1f, number(text, 1f)));
            case "stroke-dasharray":
                return dashArray(text, context);
            case "marker-start":
            case "marker-mid":
            case "marker-end":
                // Only a reference that resolves to a marker element counts; any other target
                // gives null.
                return reference(element, text) instanceof SVGMarkerElement ? (SVGMarkerElement) reference(element, text) : null;
            case "clip-path": {
                Element target = reference(element, text);
                return target == null ? null : new ClipPath(target);
            }
            case "font-size":
                return fontSize(context, style.getPropertyCSSValue(name));
            case "stroke-width":
                // stroke-width falls back to 1px, while the lengths below fall back to 0px.
                return length(context, style.getPropertyCSSValue(name), name, 1);
            case "width":
            case "height":
            case "x":
            case "y":
            case "cx":
            case "cy":
            case "rx":
            case "ry":
            case "r":
            case "stroke-dashoffset":
            case "letter-spacing":
            case "word-spacing":
                return length(context, style.getPropertyCSSValue(name), name, 0);
            default:
                return style.getPropertyCSSValue(name);
        }
    }

    private static Numeric length(RenderContext2 context, CSSValue value, String name, double defaultPixels) {
        // A missing value, "auto", or a value the converter cannot turn into a Numeric all give
        // the default in pixels.
        Numeric length = value == null || CSSValue.op_Equality(value, CSSKeywords.DEFAULT.AUTO)
                ? null : UnitConverter.cssValueToNumeric(value, context, name);
        return length != null ? length : Unit.fromPixels(defaultPixels);
    }

    /**
     * A font size of its own, else the parent's, else the medium size of 16px.
     */
    private static Numeric fontSize(RenderContext2 context, CSSValue value) {
        Numeric size = value == null ? null : UnitConverter.cssValueToNumeric(value, context, "font-size");
        if (size != null)
            return size;
        // Walks up the parent contexts until one has a font size. The root context with none gives
        // 16px.
        return context.getParent() != null ? (Numeric) computeValue(context.getParent(), "font-size") : Unit.fromPixels(16);
    }

    private static float number(String text, float defaultValue) {
        try {
            // Text that is not a float, such as "auto", returns the default instead of throwing.
            return text.length() == 0 ? defaultValue : Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static float[] dashArray(String text, RenderContext2 context) {
        // Empty text and "none" both mean no dashing.
        if (text.length() == 0 || "none".equals(text))
            return null;
        // The text was trimmed in computeValue, so splitting on runs of spaces and commas gives no
        // empty first part: "5, 3" gives [5, 3].
        String[] parts = text.split("[\\s,]+");
        float[] dashes = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            CSSValue value = ComputedStyle.parseValue(parts[i]);
            Numeric length = value == null ? null : UnitConverter.cssValueToNumeric(value, context, "stroke-dasharray");
            // A single unconvertible or negative entry makes the whole array null. So "5 -1" gives
            // no dashing, not a partial array.
            if (length == null || length.getValue(com.aspose.python.pdf.internal.html.drawing.UnitType.PX) < 0)
                return null;
            dashes[i] = (float) length.getValue(com.aspose.python.pdf.internal.html.drawing.UnitType.PX);
        }
        return dashes;
    }

    /**
     * The element a "url(#id)" value references, in the element's document.
     */
    private static Element reference(Element element, String text) {
        if (!text.startsWith("url(") || !text.endsWith(")"))
            return null;
        // "url('#clip1')" loses "url(" and ")" and then its quotes, leaving "#clip1". The id
        // "clip1" is looked up in this element's own document, even when text precedes the '#'.
        String target = text.substring(4, text.length() - 1).trim().replace("\"", "").replace("'", "");
        int hash = target.indexOf('#');
        if (hash < 0 || element.getOwnerDocument() == null)
            return null;
        return element.getOwnerDocument().getElementById(target.substring(hash + 1));
    }

    private static Matrix2 transformOf(Element element) {
        // Starts from the identity, so elements other than graphics elements get no transform.
        SVGMatrix matrix = new SVGMatrix(1, 0, 0, 1, 0, 0);
        if (element instanceof SVGGraphicsElement) {
            // Multiplies the list in order, so with "translate(10,0) scale(2)" the translation is
            // applied outermost.
            for (SVGTransform transform : (Iterable<SVGTransform>) (Iterable) ((SVGGraphicsElement) element).getTransform().getAnimVal())
                matrix = matrix.multiply(transform.getMatrix());
        }
        // Copies the six matrix entries a to f in order into the renderer's matrix type.
        return new Matrix2(matrix.getA(), matrix.getB(), matrix.getC(), matrix.getD(), matrix.getE(), matrix.getF());
    }

    /**
     * The brush of a paint: "none" and paint servers give none; "currentColor" is the color
     * property; a color is given by name, as #rgb, #rrggbb or rgb(r, g, b).
     */
    private static SolidBrush brush(String text, ComputedStyle style) {
        if ("currentColor".equalsIgnoreCase(text)) {
            // currentColor takes the color property; an empty color falls back to black.
            text = style.getPropertyValue("color").trim();
            if (text.length() == 0)
                text = "black";
        }
        Color2 color = parseColor(text);
        return color == null ? null : new SolidBrush(color);
    }

    static Color2 parseColor(String text) {
        // Lowercasing makes "#FFF", "Red" and "RGB(...)" match the checks below.
        String value = text.trim().toLowerCase();
        if (value.length() == 0 || "none".equals(value) || value.startsWith("url("))
            return null;
        if ("transparent".equals(value))
            return Color2.fromArgb(0, 0, 0, 0);
        if (value.startsWith("#")) {
            String hex = value.substring(1);
            // Short hex is widened digit by digit: "#f80" becomes "ff8800". That is r 255, g 136,
            // b 0, with full alpha.
            if (hex.length() == 3)
                hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
            // Any other length, such as "#abcd", or a non-hex digit gives no color.
            if (hex.length() != 6 || !hex.matches("[0-9a-f]{6}"))
                return null;
            int rgb = Integer.parseInt(hex, 16);
            return Color2.fromArgb(255, (rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff);
        }
        if ((value.startsWith("rgb(") || value.startsWith("rgba(")) && value.endsWith(")")) {
            // Splitting on spaces, commas and '/' gives four parts for both "rgba(255,0,0,0.5)"
            // and "rgb(255 0 0 / 50%)".
            String[] parts = value.substring(value.indexOf('(') + 1, value.length() - 1).split("[\\s,/]+");
            if (parts.length < 3)
                return null;
            try {
            int[] channels = new int[3];
            for (int i = 0; i < 3; i++) {
                String part = parts[i];
                // Percent channels scale by 2.55: "50%" gives 127.5, which rounds to 128 after
                // clamping to [0, 255].
                double channel = part.endsWith("%") ? Double.parseDouble(part.substring(0, part.length() - 1)) * 2.55 : Double.parseDouble(part);
                channels[i] = (int) Math.round(Math.max(0, Math.min(255, channel)));
            }
            int alpha = 255;
            if (parts.length > 3) {
                String part = parts[3];
                // Alpha is a fraction or a percent: "50%" gives 0.5, and 0.5 * 255 = 127.5 rounds
                // to 128. With no fourth part it stays 255.
                double a = part.endsWith("%") ? Double.parseDouble(part.substring(0, part.length() - 1)) / 100 : Double.parseDouble(part);
                alpha = (int) Math.round(Math.max(0, Math.min(1, a)) * 255);
            }
            return Color2.fromArgb(alpha, channels[0], channels[1], channels[2]);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        Color2 named = NamedColors.fromName(value);
        // A null or empty result from the named-color table gives no color.
        return named == null || named.isEmpty() ? null : named;
    }
}
