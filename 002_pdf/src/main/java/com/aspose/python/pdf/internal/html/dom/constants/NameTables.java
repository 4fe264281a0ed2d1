/*
 * Holds the strings to intern, as eleven public string arrays inside the nested Groups class;
 * NameTables itself has no members but a private constructor. Groups splits the HTML element names
 * by content category, then lists the obsolete HTML, SVG and MathML elements, then the HTML, SVG
 * presentation and SVG geometry attributes. caseSensitiveNames gathers the mixed-case SVG element
 * and attribute names apart from the rest. Every array is built when Groups is first loaded.
 * Nothing here reads the arrays or fixes the order in which they are interned; the code that walks
 * them decides that.
 */
package com.aspose.python.pdf.internal.html.dom.constants;

/**
 * The names that are interned when the DOM starts (see InternedName): element and attribute
 * names of HTML, SVG and MathML, grouped by vocabulary. The case-sensitive group holds the SVG
 * names with capitals, which must keep their case.
 */
public final class NameTables {
    /**
     * Private so that no instance is ever made; the class only nests Groups.
     */
    private NameTables() {
    }

    /**
     * The groups are not disjoint: the same string can sit in more than one array. style and title
     * are in names1 and names8, font is in names5 and names6, dir is in names5 and names8, and
     * mask is in names6 and names9. So code that walks every group meets such a name more than
     * once and must accept repeats. caseSensitiveNames lists element names first, from altGlyph to
     * textPath, then attribute names from attributeName to zoomAndPan. Each of its entries holds a
     * capital letter, while names6 and names10 hold none. Hyphenated and prefixed names such as
     * annotation-xml, http-equiv and xlink:href are stored as written.
     */
    public static final class Groups {
        /**
         * Private, like the outer constructor: the arrays are reached only through the class name.
         */
        private Groups() {
        }

        /**
         * SVG element and attribute names that are case-sensitive.
         */
        public static final String[] caseSensitiveNames = {
                "altGlyph", "altGlyphDef", "altGlyphItem", "animateColor", "animateMotion", "animateTransform",
                "clipPath", "feBlend", "feColorMatrix", "feComponentTransfer", "feComposite", "feConvolveMatrix",
                "feDiffuseLighting", "feDisplacementMap", "feDistantLight", "feDropShadow", "feFlood", "feFuncA",
                "feFuncB", "feFuncG", "feFuncR", "feGaussianBlur", "feImage", "feMerge", "feMergeNode",
                "feMorphology", "feOffset", "fePointLight", "feSpecularLighting", "feSpotLight", "feTile",
                "feTurbulence", "foreignObject", "glyphRef", "linearGradient", "radialGradient", "textPath",
                "attributeName", "attributeType", "baseFrequency", "baseProfile", "calcMode", "clipPathUnits",
                "diffuseConstant", "edgeMode", "filterUnits", "gradientTransform", "gradientUnits", "kernelMatrix",
                "kernelUnitLength", "keyPoints", "keySplines", "keyTimes", "lengthAdjust", "limitingConeAngle",
                "markerHeight", "markerUnits", "markerWidth", "maskContentUnits", "maskUnits", "numOctaves",
                "pathLength", "patternContentUnits", "patternTransform", "patternUnits", "pointsAtX", "pointsAtY",
                "pointsAtZ", "preserveAlpha", "preserveAspectRatio", "primitiveUnits", "refX", "refY",
                "repeatCount", "repeatDur", "requiredExtensions", "requiredFeatures", "specularConstant",
                "specularExponent", "spreadMethod", "startOffset", "stdDeviation", "stitchTiles", "surfaceScale",
                "systemLanguage", "tableValues", "targetX", "targetY", "textLength", "viewBox", "viewTarget",
                "xChannelSelector", "yChannelSelector", "zoomAndPan"
        };

        /**
         * HTML document structure and sectioning elements.
         */
        public static final String[] names1 = {
                "html", "head", "title", "base", "link", "meta", "style", "script", "noscript", "template", "body",
                "article", "section", "nav", "aside", "h1", "h2", "h3", "h4", "h5", "h6", "hgroup", "header",
                "footer", "address", "main"
        };

        /**
         * HTML grouping and text-level elements.
         */
        public static final String[] names2 = {
                "p", "hr", "pre", "blockquote", "ol", "ul", "menu", "li", "dl", "dt", "dd", "figure", "figcaption",
                "div", "a", "em", "strong", "small", "s", "cite", "q", "dfn", "abbr", "ruby", "rt", "rp", "data",
                "time", "code", "var", "samp", "kbd", "sub", "sup", "i", "b", "u", "mark", "bdi", "bdo", "span",
                "br", "wbr", "ins", "del"
        };

        /**
         * HTML embedded content and table elements.
         */
        public static final String[] names3 = {
                "picture", "source", "img", "iframe", "embed", "object", "param", "video", "audio", "track", "map",
                "area", "canvas", "table", "caption", "colgroup", "col", "tbody", "thead", "tfoot", "tr", "td", "th"
        };

        /**
         * HTML form and interactive elements.
         */
        public static final String[] names4 = {
                "form", "label", "input", "button", "select", "datalist", "optgroup", "option", "textarea",
                "output", "progress", "meter", "fieldset", "legend", "details", "summary", "dialog", "slot"
        };

        /**
         * Obsolete HTML elements the parser still knows.
         */
        public static final String[] names5 = {
                "applet", "acronym", "basefont", "bgsound", "big", "blink", "center", "dir", "font", "frame",
                "frameset", "isindex", "keygen", "listing", "marquee", "nobr", "noembed", "noframes", "plaintext",
                "rb", "rtc", "spacer", "strike", "tt", "xmp", "image"
        };

        /**
         * SVG element names without capitals.
         */
        public static final String[] names6 = {
                "svg", "g", "defs", "desc", "symbol", "use", "switch", "path", "rect", "circle", "ellipse", "line",
                "polyline", "polygon", "text", "tspan", "tref", "marker", "pattern", "mask", "filter", "cursor",
                "view", "animate", "set", "mpath", "metadata", "stop", "font", "glyph", "hkern", "vkern"
        };

        /**
         * MathML element names.
         */
        public static final String[] names7 = {
                "math", "mi", "mo", "mn", "ms", "mtext", "mglyph", "malignmark", "annotation-xml", "semantics",
                "mrow", "mfrac", "msqrt", "mroot", "mstyle", "merror", "mpadded", "mphantom", "mfenced", "menclose",
                "msub", "msup", "msubsup", "munder", "mover", "munderover", "mtable", "mtr", "mtd"
        };

        /**
         * HTML global and common attribute names.
         */
        public static final String[] names8 = {
                "id", "class", "style", "title", "lang", "dir", "hidden", "tabindex", "accesskey", "contenteditable",
                "draggable", "spellcheck", "translate", "href", "src", "alt", "name", "type", "value", "rel", "target",
                "width", "height", "colspan", "rowspan", "action", "method", "for", "charset", "content",
                "http-equiv", "media", "disabled", "checked", "selected", "readonly", "required", "placeholder"
        };

        /**
         * SVG presentation attribute names.
         */
        public static final String[] names9 = {
                "fill", "fill-opacity", "fill-rule", "stroke", "stroke-width", "stroke-opacity", "stroke-linecap",
                "stroke-linejoin", "stroke-miterlimit", "stroke-dasharray", "stroke-dashoffset", "opacity",
                "display", "visibility", "color", "font-family", "font-size", "font-style", "font-weight",
                "text-anchor", "clip-path", "clip-rule", "mask", "marker-start", "marker-mid", "marker-end",
                "stop-color", "stop-opacity", "transform", "overflow"
        };

        /**
         * SVG geometry and linking attribute names without capitals.
         */
        public static final String[] names10 = {
                "x", "y", "x1", "y1", "x2", "y2", "cx", "cy", "r", "rx", "ry", "fx", "fy", "fr", "d", "points",
                "dx", "dy", "rotate", "offset", "in", "in2", "result", "mode", "operator", "values", "order",
                "radius", "scale", "seed", "xmlns", "xlink:href", "xml:space", "xml:lang", "version"
        };
    }
}
