/*
 * Holds one InternedName constant per SVG element local name, each got from InternedName.lookup
 * when the class first loads, in declaration order. The constants are sorted by name. A mixed-case
 * local name maps to a constant by splitting it at each capital and upper-casing it, so
 * "feColorMatrix" becomes FE_COLOR_MATRIX.
 */
package com.aspose.python.pdf.internal.html.dom.names;

import com.aspose.python.pdf.internal.html.InternedName;

/**
 * The interned local names of the SVG elements.
 */
public final class ElementNames {
    /**
     * Private because the class holds only static constants.
     */
    private ElementNames() {
    }

    /**
     * "a" is the same string as the HTML anchor name in TagNames.ANCHOR, which is made with
     * InternedName.of instead of lookup.
     */
    public static final InternedName A = InternedName.lookup("a");
    public static final InternedName ANIMATE = InternedName.lookup("animate");
    /**
     * Mixed-case strings like this one keep their capitals. Each of them also appears in
     * NameTables.Groups.caseSensitiveNames.
     */
    public static final InternedName ANIMATE_MOTION = InternedName.lookup("animateMotion");
    public static final InternedName ANIMATE_TRANSFORM = InternedName.lookup("animateTransform");
    public static final InternedName CIRCLE = InternedName.lookup("circle");
    public static final InternedName CLIP_PATH = InternedName.lookup("clipPath");
    public static final InternedName CURSOR = InternedName.lookup("cursor");
    public static final InternedName DEFS = InternedName.lookup("defs");
    public static final InternedName DESC = InternedName.lookup("desc");
    public static final InternedName ELLIPSE = InternedName.lookup("ellipse");
    /**
     * Starts the run of filter primitive names, each beginning with "fe" and all kept with their
     * capitals.
     */
    public static final InternedName FE_BLEND = InternedName.lookup("feBlend");
    public static final InternedName FE_COLOR_MATRIX = InternedName.lookup("feColorMatrix");
    public static final InternedName FE_COMPONENT_TRANSFER = InternedName.lookup("feComponentTransfer");
    public static final InternedName FE_COMPOSITE = InternedName.lookup("feComposite");
    public static final InternedName FE_CONVOLVE_MATRIX = InternedName.lookup("feConvolveMatrix");
    public static final InternedName FE_DIFFUSE_LIGHTING = InternedName.lookup("feDiffuseLighting");
    public static final InternedName FE_DISPLACEMENT_MAP = InternedName.lookup("feDisplacementMap");
    public static final InternedName FE_DISTANT_LIGHT = InternedName.lookup("feDistantLight");
    public static final InternedName FE_DROP_SHADOW = InternedName.lookup("feDropShadow");
    public static final InternedName FE_FLOOD = InternedName.lookup("feFlood");
    /**
     * The four transfer-function names differ only in their last capital letter (A, B, G, R), so
     * they keep separate constants.
     */
    public static final InternedName FE_FUNC_A = InternedName.lookup("feFuncA");
    public static final InternedName FE_FUNC_B = InternedName.lookup("feFuncB");
    public static final InternedName FE_FUNC_G = InternedName.lookup("feFuncG");
    public static final InternedName FE_FUNC_R = InternedName.lookup("feFuncR");
    public static final InternedName FE_GAUSSIAN_BLUR = InternedName.lookup("feGaussianBlur");
    public static final InternedName FE_IMAGE = InternedName.lookup("feImage");
    public static final InternedName FE_MERGE = InternedName.lookup("feMerge");
    public static final InternedName FE_MERGE_NODE = InternedName.lookup("feMergeNode");
    public static final InternedName FE_MORPHOLOGY = InternedName.lookup("feMorphology");
    public static final InternedName FE_OFFSET = InternedName.lookup("feOffset");
    public static final InternedName FE_POINT_LIGHT = InternedName.lookup("fePointLight");
    public static final InternedName FE_SPECULAR_LIGHTING = InternedName.lookup("feSpecularLighting");
    public static final InternedName FE_SPOT_LIGHT = InternedName.lookup("feSpotLight");
    public static final InternedName FE_TILE = InternedName.lookup("feTile");
    public static final InternedName FE_TURBULENCE = InternedName.lookup("feTurbulence");
    public static final InternedName FILTER = InternedName.lookup("filter");
    public static final InternedName FOREIGN_OBJECT = InternedName.lookup("foreignObject");
    /**
     * A single-letter name; the constant is simply its upper-case form.
     */
    public static final InternedName G = InternedName.lookup("g");
    /**
     * "image" is also listed in NameTables.Groups.names5 among the obsolete HTML names, so the
     * string itself does not tell which vocabulary an element belongs to.
     */
    public static final InternedName IMAGE = InternedName.lookup("image");
    public static final InternedName LINE = InternedName.lookup("line");
    public static final InternedName LINEAR_GRADIENT = InternedName.lookup("linearGradient");
    public static final InternedName MARKER = InternedName.lookup("marker");
    public static final InternedName MASK = InternedName.lookup("mask");
    public static final InternedName METADATA = InternedName.lookup("metadata");
    public static final InternedName MPATH = InternedName.lookup("mpath");
    public static final InternedName PATH = InternedName.lookup("path");
    public static final InternedName PATTERN = InternedName.lookup("pattern");
    public static final InternedName POLYGON = InternedName.lookup("polygon");
    public static final InternedName POLYLINE = InternedName.lookup("polyline");
    public static final InternedName RADIAL_GRADIENT = InternedName.lookup("radialGradient");
    public static final InternedName RECT = InternedName.lookup("rect");
    /**
     * Like STYLE and TITLE, this name is also in NameTables.Groups.names1 as an HTML element name.
     */
    public static final InternedName SCRIPT = InternedName.lookup("script");
    public static final InternedName SET = InternedName.lookup("set");
    public static final InternedName STOP = InternedName.lookup("stop");
    public static final InternedName STYLE = InternedName.lookup("style");
    /**
     * ElementTypes.isSvg tests the element's class, SVGSVGElement, not this name.
     */
    public static final InternedName SVG = InternedName.lookup("svg");
    public static final InternedName SWITCH = InternedName.lookup("switch");
    public static final InternedName SYMBOL = InternedName.lookup("symbol");
    public static final InternedName TEXT = InternedName.lookup("text");
    /**
     * The constant splits "textPath" at its capital, as FE_COLOR_MATRIX does "feColorMatrix".
     */
    public static final InternedName TEXT_PATH = InternedName.lookup("textPath");
    public static final InternedName TITLE = InternedName.lookup("title");
    public static final InternedName TSPAN = InternedName.lookup("tspan");
    public static final InternedName USE = InternedName.lookup("use");
    public static final InternedName VIEW = InternedName.lookup("view");
}
