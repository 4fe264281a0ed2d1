/*
 * Element creation is keyed first on namespace URI and then, for SVG only, on exact local name: a
 * static map from local name to constructor reference is filled once when the class initializes
 * and is only read by create afterwards, so no caller needs to register anything or call in a set
 * order. Each call returns a new object bound to the given name and document, and nothing is
 * cached between calls.
 */
package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.HTMLElement;
import com.aspose.python.pdf.internal.html.dom.names.Namespaces;
import com.aspose.python.pdf.internal.html.dom.svg.*;
import com.aspose.python.pdf.internal.html.dom.svg.filters.*;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.HashMap;
import java.util.function.BiFunction;

/**
 * Creates the element object for a name: the SVG element classes for the SVG namespace (a plain
 * SVGElement for an SVG name without a class of its own), HTMLElement for the HTML namespace and
 * Element for every other name.
 */
final class ElementFactory {
    /**
     * Keys are the case-sensitive SVG local names, so "clippath" does not find the "clipPath"
     * entry and yields a plain SVGElement; values are the two-argument constructors taking the
     * name and the owner document.
     */
    private static final HashMap<String, BiFunction<ElementName, Document, Element>> svgElements = new HashMap<String, BiFunction<ElementName, Document, Element>>();

    static {
        // Each registration maps one local name to one class; putting a name a second time would
        // replace the earlier constructor, since a HashMap keeps one value per key.
        svgElements.put("a", SVGAElement::new);
        svgElements.put("animate", SVGAnimateElement::new);
        svgElements.put("animateMotion", SVGAnimateMotionElement::new);
        svgElements.put("animateTransform", SVGAnimateTransformElement::new);
        svgElements.put("defs", SVGDefsElement::new);
        svgElements.put("desc", SVGDescElement::new);
        svgElements.put("metadata", SVGMetadataElement::new);
        svgElements.put("mpath", SVGMPathElement::new);
        svgElements.put("script", SVGScriptElement::new);
        svgElements.put("set", SVGSetElement::new);
        svgElements.put("stop", SVGStopElement::new);
        svgElements.put("style", SVGStyleElement::new);
        svgElements.put("switch", SVGSwitchElement::new);
        svgElements.put("title", SVGTitleElement::new);
        svgElements.put("circle", SVGCircleElement::new);
        svgElements.put("clipPath", SVGClipPathElement::new);
        svgElements.put("cursor", SVGCursorElement::new);
        svgElements.put("ellipse", SVGEllipseElement::new);
        svgElements.put("filter", SVGFilterElement::new);
        svgElements.put("foreignObject", SVGForeignObjectElement::new);
        svgElements.put("g", SVGGElement::new);
        svgElements.put("image", SVGImageElement::new);
        svgElements.put("line", SVGLineElement::new);
        svgElements.put("linearGradient", SVGLinearGradientElement::new);
        svgElements.put("marker", SVGMarkerElement::new);
        svgElements.put("mask", SVGMaskElement::new);
        svgElements.put("path", SVGPathElement::new);
        svgElements.put("pattern", SVGPatternElement::new);
        svgElements.put("polygon", SVGPolygonElement::new);
        svgElements.put("polyline", SVGPolylineElement::new);
        svgElements.put("radialGradient", SVGRadialGradientElement::new);
        svgElements.put("rect", SVGRectElement::new);
        svgElements.put("svg", SVGSVGElement::new);
        svgElements.put("symbol", SVGSymbolElement::new);
        svgElements.put("text", SVGTextElement::new);
        svgElements.put("textPath", SVGTextPathElement::new);
        svgElements.put("tspan", SVGTSpanElement::new);
        svgElements.put("use", SVGUseElement::new);
        svgElements.put("view", SVGViewElement::new);
        // The filter primitives and light sources come from the filters package, imported
        // separately from the other SVG classes.
        svgElements.put("feBlend", SVGFEBlendElement::new);
        svgElements.put("feColorMatrix", SVGFEColorMatrixElement::new);
        svgElements.put("feComponentTransfer", SVGFEComponentTransferElement::new);
        svgElements.put("feComposite", SVGFECompositeElement::new);
        svgElements.put("feConvolveMatrix", SVGFEConvolveMatrixElement::new);
        svgElements.put("feDiffuseLighting", SVGFEDiffuseLightingElement::new);
        svgElements.put("feDisplacementMap", SVGFEDisplacementMapElement::new);
        svgElements.put("feDistantLight", SVGFEDistantLightElement::new);
        svgElements.put("feDropShadow", SVGFEDropShadowElement::new);
        svgElements.put("feFlood", SVGFEFloodElement::new);
        svgElements.put("feFuncA", SVGFEFuncAElement::new);
        svgElements.put("feFuncB", SVGFEFuncBElement::new);
        svgElements.put("feFuncG", SVGFEFuncGElement::new);
        svgElements.put("feFuncR", SVGFEFuncRElement::new);
        svgElements.put("feGaussianBlur", SVGFEGaussianBlurElement::new);
        svgElements.put("feImage", SVGFEImageElement::new);
        svgElements.put("feMerge", SVGFEMergeElement::new);
        svgElements.put("feMergeNode", SVGFEMergeNodeElement::new);
        svgElements.put("feMorphology", SVGFEMorphologyElement::new);
        svgElements.put("feOffset", SVGFEOffsetElement::new);
        svgElements.put("fePointLight", SVGFEPointLightElement::new);
        svgElements.put("feSpecularLighting", SVGFESpecularLightingElement::new);
        svgElements.put("feSpotLight", SVGFESpotLightElement::new);
        svgElements.put("feTile", SVGFETileElement::new);
        svgElements.put("feTurbulence", SVGFETurbulenceElement::new);
    }

    /**
     * Only the static create method is used, so no instance is ever made.
     */
    private ElementFactory() {
    }

    /**
     * The namespace test runs before any local-name lookup, so an element named "circle" in the
     * HTML namespace becomes an HTMLElement, not an SVG circle.
     */
    static Element create(ElementName name, Document document) {
        if (StringHelper.equals(Namespaces.Svg, name.getNamespaceURI())) {
            // For example, a name in the SVG namespace with local name "feTile" finds
            // SVGFETileElement::new here, and apply builds that object with the same name and
            // document.
            BiFunction<ElementName, Document, Element> constructor = svgElements.get(name.getLocalName());
            // An unknown SVG local name, such as a misspelt one, still gets SVG behaviour through
            // the base SVGElement rather than falling through to the HTML or generic cases.
            return constructor != null ? constructor.apply(name, document) : new SVGElement(name, document);
        }
        if (StringHelper.equals(Namespaces.Html, name.getNamespaceURI()))
            return new HTMLElement(name, document);
        // Every other namespace, including no namespace at all, gets the generic Element.
        return new Element(name, document);
    }
}
