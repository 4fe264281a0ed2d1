/*
 * Maps the runtime type of a DOM object to the name a JavaScript engine uses for that type. The
 * constructor builds a table through register, which keeps a list of type/name entries in
 * registration order and a dictionary from each type to its position in that list. getTypeName
 * first tries the object's exact runtime type in the dictionary. On a miss it walks the list
 * backwards and takes the first entry whose type accepts the object, so registration order decides
 * which name an unregistered subtype gets. If nothing accepts the type, the miss is reported
 * through AssertHelper.fail, and null comes back if that call returns.
 */
package com.aspose.python.pdf.internal.html.services;

import static com.aspose.python.pdf.internal.helpers.TypeHelper.toType;

import com.aspose.python.pdf.internal.diagnostics.AssertHelper;
import com.aspose.python.pdf.internal.html.ContentDocument;
import com.aspose.python.pdf.internal.html.HTMLAddressElement;
import com.aspose.python.pdf.internal.html.HTMLAnchorElement;
import com.aspose.python.pdf.internal.html.HTMLAppletElement;
import com.aspose.python.pdf.internal.html.HTMLAreaElement;
import com.aspose.python.pdf.internal.html.HTMLBRElement;
import com.aspose.python.pdf.internal.html.HTMLBaseElement;
import com.aspose.python.pdf.internal.html.HTMLBaseFontElement;
import com.aspose.python.pdf.internal.html.HTMLBodyElement;
import com.aspose.python.pdf.internal.html.HTMLButtonElement;
import com.aspose.python.pdf.internal.html.HTMLCanvasElement;
import com.aspose.python.pdf.internal.html.HTMLDListElement;
import com.aspose.python.pdf.internal.html.HTMLDataListElement;
import com.aspose.python.pdf.internal.html.HTMLDirectoryElement;
import com.aspose.python.pdf.internal.html.HTMLDivElement;
import com.aspose.python.pdf.internal.html.HTMLElement;
import com.aspose.python.pdf.internal.html.HTMLEmbedElement;
import com.aspose.python.pdf.internal.html.HTMLFieldSetElement;
import com.aspose.python.pdf.internal.html.HTMLFontElement;
import com.aspose.python.pdf.internal.html.HTMLFormElement;
import com.aspose.python.pdf.internal.html.HTMLFrameElement;
import com.aspose.python.pdf.internal.html.HTMLFrameSetElement;
import com.aspose.python.pdf.internal.html.HTMLHRElement;
import com.aspose.python.pdf.internal.html.HTMLHeadElement;
import com.aspose.python.pdf.internal.html.HTMLHeadingElement;
import com.aspose.python.pdf.internal.html.HTMLHtmlElement;
import com.aspose.python.pdf.internal.html.HTMLIFrameElement;
import com.aspose.python.pdf.internal.html.HTMLImageElement;
import com.aspose.python.pdf.internal.html.HTMLInputElement;
import com.aspose.python.pdf.internal.html.HTMLIsIndexElement;
import com.aspose.python.pdf.internal.html.HTMLLIElement;
import com.aspose.python.pdf.internal.html.HTMLLabelElement;
import com.aspose.python.pdf.internal.html.HTMLLegendElement;
import com.aspose.python.pdf.internal.html.HTMLLinkElement;
import com.aspose.python.pdf.internal.html.HTMLMapElement;
import com.aspose.python.pdf.internal.html.HTMLMenuElement;
import com.aspose.python.pdf.internal.html.HTMLMetaElement;
import com.aspose.python.pdf.internal.html.HTMLModElement;
import com.aspose.python.pdf.internal.html.HTMLOListElement;
import com.aspose.python.pdf.internal.html.HTMLObjectElement;
import com.aspose.python.pdf.internal.html.HTMLOptGroupElement;
import com.aspose.python.pdf.internal.html.HTMLOptionElement;
import com.aspose.python.pdf.internal.html.HTMLParagraphElement;
import com.aspose.python.pdf.internal.html.HTMLParamElement;
import com.aspose.python.pdf.internal.html.HTMLPreElement;
import com.aspose.python.pdf.internal.html.HTMLQuoteElement;
import com.aspose.python.pdf.internal.html.HTMLScriptElement;
import com.aspose.python.pdf.internal.html.HTMLSelectElement;
import com.aspose.python.pdf.internal.html.HTMLStyleElement;
import com.aspose.python.pdf.internal.html.HTMLTableCaptionElement;
import com.aspose.python.pdf.internal.html.HTMLTableCellElement;
import com.aspose.python.pdf.internal.html.HTMLTableColElement;
import com.aspose.python.pdf.internal.html.HTMLTableElement;
import com.aspose.python.pdf.internal.html.HTMLTableRowElement;
import com.aspose.python.pdf.internal.html.HTMLTableSectionElement;
import com.aspose.python.pdf.internal.html.HTMLTextAreaElement;
import com.aspose.python.pdf.internal.html.HTMLUListElement;
import com.aspose.python.pdf.internal.html.HTMLUnknownElement;
import com.aspose.python.pdf.internal.html.IHTMLOptionsCollection;
import com.aspose.python.pdf.internal.html.IUrlSearchParams;
import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.collections.HTMLCollection;
import com.aspose.python.pdf.internal.html.collections.NamedNodeMap;
import com.aspose.python.pdf.internal.html.collections.NodeList;
import com.aspose.python.pdf.internal.html.dom.Attr;
import com.aspose.python.pdf.internal.html.dom.CDATASection;
import com.aspose.python.pdf.internal.html.dom.CharacterData;
import com.aspose.python.pdf.internal.html.dom.Comment;
import com.aspose.python.pdf.internal.html.dom.DOMException;
import com.aspose.python.pdf.internal.html.dom.DOMLocator;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.DocumentFragment;
import com.aspose.python.pdf.internal.html.dom.DocumentType;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Entity;
import com.aspose.python.pdf.internal.html.dom.EntityReference;
import com.aspose.python.pdf.internal.html.dom.EventTarget;
import com.aspose.python.pdf.internal.html.dom.HTMLDOMImplementation;
import com.aspose.python.pdf.internal.html.dom.IDOMImplementation;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.Notation;
import com.aspose.python.pdf.internal.html.dom.ProcessingInstruction;
import com.aspose.python.pdf.internal.html.dom.ShadowRoot;
import com.aspose.python.pdf.internal.html.dom.ShadowRootMode;
import com.aspose.python.pdf.internal.html.dom.Text;
import com.aspose.python.pdf.internal.html.dom.TypeInfo;
import com.aspose.python.pdf.internal.html.dom.canvas.CanvasGradient;
import com.aspose.python.pdf.internal.html.dom.canvas.CanvasPattern;
import com.aspose.python.pdf.internal.html.dom.canvas.CanvasRenderingContext2D;
import com.aspose.python.pdf.internal.html.dom.canvas.ImageData;
import com.aspose.python.pdf.internal.html.dom.canvas.Path2D;
import com.aspose.python.pdf.internal.html.dom.css.CSSPrimitiveValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.Counter;
import com.aspose.python.pdf.internal.html.dom.css.ICSS2Properties;
import com.aspose.python.pdf.internal.html.dom.css.ICSSCharsetRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSImportRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSMediaRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSPageRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSRuleList;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleDeclaration;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleSheet;
import com.aspose.python.pdf.internal.html.dom.css.ICSSUnknownRule;
import com.aspose.python.pdf.internal.html.dom.css.ICSSValueList;
import com.aspose.python.pdf.internal.html.dom.css.IStyleSheetList;
import com.aspose.python.pdf.internal.html.dom.css.RGBColor;
import com.aspose.python.pdf.internal.html.dom.css.Rect;
import com.aspose.python.pdf.internal.html.dom.events.ErrorEvent;
import com.aspose.python.pdf.internal.html.dom.events.Event;
import com.aspose.python.pdf.internal.html.dom.events.IEventListener;
import com.aspose.python.pdf.internal.html.dom.svg.SVGAElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGAnimateElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGAnimateMotionElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGAnimateTransformElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGAnimationElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGCircleElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGClipPathElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGComponentTransferFunctionElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGCursorElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGDefsElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGDescElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGDocument;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElementInstance;
import com.aspose.python.pdf.internal.html.dom.svg.SVGEllipseElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGException;
import com.aspose.python.pdf.internal.html.dom.svg.SVGFilterElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGForeignObjectElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGGElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGGeometryElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGGradientElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGGraphicsElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGImageElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGLineElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGLinearGradientElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGMPathElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGMarkerElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGMaskElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGMetadataElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGPathElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGPatternElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGPolygonElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGPolylineElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGRadialGradientElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGRectElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGRenderingIntent;
import com.aspose.python.pdf.internal.html.dom.svg.SVGSVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGScriptElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGSetElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGStopElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGStyleElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGSwitchElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGSymbolElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGTSpanElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGTextContentElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGTextElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGTextPathElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGTextPositioningElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGTitleElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGUnitTypes;
import com.aspose.python.pdf.internal.html.dom.svg.SVGUseElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGViewElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAngle;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedAngle;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedBoolean;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedEnumeration;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedInteger;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLengthList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedNumber;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedNumberList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedPreserveAspectRatio;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedRect;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedTransformList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGLengthList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGMatrix;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGNumber;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGNumberList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPoint;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPointList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPreserveAspectRatio;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGRect;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGStringList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGTransform;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGTransformList;
import com.aspose.python.pdf.internal.html.dom.svg.events.SVGZoomEvent;
import com.aspose.python.pdf.internal.html.dom.svg.events.TimeEvent;
import com.aspose.python.pdf.internal.html.dom.svg.filters.ISVGFilterPrimitiveStandardAttributes;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEBlendElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEColorMatrixElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEComponentTransferElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFECompositeElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEConvolveMatrixElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEDiffuseLightingElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEDisplacementMapElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEDistantLightElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEDropShadowElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEFloodElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEFuncAElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEFuncBElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEFuncGElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEFuncRElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEGaussianBlurElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEImageElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEMergeElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEMergeNodeElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEMorphologyElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEOffsetElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFEPointLightElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFESpecularLightingElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFESpotLightElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFETileElement;
import com.aspose.python.pdf.internal.html.dom.svg.filters.SVGFETurbulenceElement;
import com.aspose.python.pdf.internal.html.dom.svg.paths.ISVGAnimatedPathData;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSeg;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegArcAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegArcRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegClosePath;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicSmoothAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicSmoothRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticSmoothAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticSmoothRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoHorizontalAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoHorizontalRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoVerticalAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoVerticalRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoRel;
import com.aspose.python.pdf.internal.html.dom.traversal.INodeFilter;
import com.aspose.python.pdf.internal.html.dom.traversal.INodeIterator;
import com.aspose.python.pdf.internal.html.dom.traversal.ITreeWalker;
import com.aspose.python.pdf.internal.html.dom.xpath.IXPathExpression;
import com.aspose.python.pdf.internal.html.dom.xpath.IXPathNSResolver;
import com.aspose.python.pdf.internal.html.dom.xpath.IXPathNamespace;
import com.aspose.python.pdf.internal.html.dom.xpath.IXPathResult;
import com.aspose.python.pdf.internal.html.io.Blob;
import com.aspose.python.pdf.internal.html.window.DefaultWindow;
import com.aspose.python.pdf.internal.html.window.Location;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.SystemType;
import com.aspose.python.pdf.internal.svgcss.SVGCSSRule;
import com.aspose.python.pdf.internal.svgcss.SVGColor;
import com.aspose.python.pdf.internal.svgcss.SVGColorProfileRule;
import com.aspose.python.pdf.internal.svgcss.SVGICCColor;
import com.aspose.python.pdf.internal.svgcss.SVGPaint;

/**
 * Implements IJsTypeNameProvider with a table filled in the constructor. register is public, so
 * callers may add mappings after construction. Those new entries land at the end of the list,
 * which is where the fallback scan in getTypeName starts, so they take precedence over built-in
 * entries for types both accept.
 */
public class DomJsTypeNames implements IJsTypeNameProvider
{
    /**
     * Holds each registered type's position in entries and serves the fast exact-type path. It
     * must stay in step with entries, because the stored integer is used directly as a list index.
     * The initial capacity of 300 is above the 254 registrations the constructor makes.
     */
    private HashDictionary<com.aspose.python.pdf.internal.ms.System.SystemType, Integer> indexByType = new HashDictionary<com.aspose.python.pdf.internal.ms.System.SystemType, Integer>(300);
    /**
     * The order of this list is meaningful. The fallback in getTypeName walks it from the last
     * index down to 0, so when two entries both accept an object's type, the one registered later
     * supplies the name.
     */
    private GenericList<TypeNameEntry> entries = new GenericList<TypeNameEntry>(300);

    /**
     * Registers 254 mappings in a fixed order. The script name is usually the type's own name, but
     * interfaces drop their leading I, and a few types are exposed under another name. Order
     * matters only for runtime types with no entry of their own: the fallback picks the latest
     * registered entry that accepts them. So a base type placed before the types that derive from
     * it yields to them wherever both match.
     */
    public DomJsTypeNames()
    {
        // The interface is exposed as UrlSearchParams, without its leading I. The same rule recurs
        // below for the CSS, XPath, traversal, listener and filter-attribute interfaces. As index
        // 0, this entry is the last one the fallback scan would test.
        register(toType(IUrlSearchParams.class), "UrlSearchParams");
        register(toType(Url.class), "Url");
        register(toType(Location.class), "Location");
        // EventTarget, Node, Element and HTMLElement take indices 3 to 6, the lowest of the
        // element entries. An unregistered type that derives from them, but from no later entry,
        // receives one of these general names.
        register(toType(EventTarget.class), "EventTarget");
        register(toType(Node.class), "Node");
        register(toType(Element.class), "Element");
        register(toType(HTMLElement.class), "HTMLElement");
        register(toType(HTMLAddressElement.class), "HTMLAddressElement");
        register(toType(HTMLAnchorElement.class), "HTMLAnchorElement");
        register(toType(HTMLAppletElement.class), "HTMLAppletElement");
        register(toType(HTMLAreaElement.class), "HTMLAreaElement");
        register(toType(HTMLBaseElement.class), "HTMLBaseElement");
        register(toType(HTMLBaseFontElement.class), "HTMLBaseFontElement");
        register(toType(HTMLBodyElement.class), "HTMLBodyElement");
        register(toType(HTMLBRElement.class), "HTMLBRElement");
        register(toType(HTMLButtonElement.class), "HTMLButtonElement");
        register(toType(HTMLCanvasElement.class), "HTMLCanvasElement");
        register(toType(HTMLDataListElement.class), "HTMLDataListElement");
        register(toType(HTMLDirectoryElement.class), "HTMLDirectoryElement");
        // Index 19. Worked case: a runtime subclass of HTMLDivElement with no entry of its own
        // misses the dictionary. The reverse scan starts at index 253, and if no entry above 19
        // accepts the subclass, it stops here and returns HTMLDivElement. It never reaches
        // HTMLElement at 6 or Node at 4, which would also accept the type.
        register(toType(HTMLDivElement.class), "HTMLDivElement");
        register(toType(HTMLDListElement.class), "HTMLDListElement");
        register(toType(HTMLEmbedElement.class), "HTMLEmbedElement");
        register(toType(HTMLFieldSetElement.class), "HTMLFieldSetElement");
        register(toType(HTMLFontElement.class), "HTMLFontElement");
        register(toType(HTMLFormElement.class), "HTMLFormElement");
        register(toType(HTMLFrameElement.class), "HTMLFrameElement");
        register(toType(HTMLFrameSetElement.class), "HTMLFrameSetElement");
        register(toType(HTMLHeadElement.class), "HTMLHeadElement");
        register(toType(HTMLHeadingElement.class), "HTMLHeadingElement");
        register(toType(HTMLHRElement.class), "HTMLHRElement");
        register(toType(HTMLHtmlElement.class), "HTMLHtmlElement");
        register(toType(HTMLIFrameElement.class), "HTMLIFrameElement");
        register(toType(HTMLImageElement.class), "HTMLImageElement");
        register(toType(HTMLInputElement.class), "HTMLInputElement");
        register(toType(HTMLIsIndexElement.class), "HTMLIsIndexElement");
        register(toType(HTMLLabelElement.class), "HTMLLabelElement");
        register(toType(HTMLLegendElement.class), "HTMLLegendElement");
        register(toType(HTMLLIElement.class), "HTMLLIElement");
        register(toType(HTMLLinkElement.class), "HTMLLinkElement");
        register(toType(HTMLMapElement.class), "HTMLMapElement");
        register(toType(HTMLMenuElement.class), "HTMLMenuElement");
        register(toType(HTMLMetaElement.class), "HTMLMetaElement");
        register(toType(HTMLModElement.class), "HTMLModElement");
        register(toType(HTMLObjectElement.class), "HTMLObjectElement");
        register(toType(HTMLOListElement.class), "HTMLOListElement");
        register(toType(HTMLOptGroupElement.class), "HTMLOptGroupElement");
        register(toType(HTMLOptionElement.class), "HTMLOptionElement");
        register(toType(HTMLParagraphElement.class), "HTMLParagraphElement");
        register(toType(HTMLParamElement.class), "HTMLParamElement");
        register(toType(HTMLPreElement.class), "HTMLPreElement");
        register(toType(HTMLQuoteElement.class), "HTMLQuoteElement");
        register(toType(HTMLScriptElement.class), "HTMLScriptElement");
        register(toType(HTMLSelectElement.class), "HTMLSelectElement");
        register(toType(HTMLStyleElement.class), "HTMLStyleElement");
        register(toType(HTMLTableCaptionElement.class), "HTMLTableCaptionElement");
        register(toType(HTMLTableCellElement.class), "HTMLTableCellElement");
        register(toType(HTMLTableColElement.class), "HTMLTableColElement");
        register(toType(HTMLTableElement.class), "HTMLTableElement");
        register(toType(HTMLTableRowElement.class), "HTMLTableRowElement");
        register(toType(HTMLTableSectionElement.class), "HTMLTableSectionElement");
        register(toType(HTMLTextAreaElement.class), "HTMLTextAreaElement");
        register(toType(HTMLUListElement.class), "HTMLUListElement");
        register(toType(HTMLUnknownElement.class), "HTMLUnknownElement");
        // SVGElement and SVGGraphicsElement are placed ahead of the individual SVG element types.
        // Where those types derive from them, the reverse scan finds the specific names first.
        register(toType(SVGElement.class), "SVGElement");
        register(toType(SVGGraphicsElement.class), "SVGGraphicsElement");
        register(toType(SVGAElement.class), "SVGAElement");
        // SVGGeometryElement precedes the shape elements listed below it, for the same ordering
        // reason.
        register(toType(SVGGeometryElement.class), "SVGGeometryElement");
        register(toType(SVGCircleElement.class), "SVGCircleElement");
        register(toType(SVGEllipseElement.class), "SVGEllipseElement");
        register(toType(SVGLineElement.class), "SVGLineElement");
        register(toType(SVGPathElement.class), "SVGPathElement");
        register(toType(SVGPolygonElement.class), "SVGPolygonElement");
        register(toType(SVGPolylineElement.class), "SVGPolylineElement");
        register(toType(SVGRectElement.class), "SVGRectElement");
        register(toType(SVGDefsElement.class), "SVGDefsElement");
        register(toType(SVGForeignObjectElement.class), "SVGForeignObjectElement");
        register(toType(SVGGElement.class), "SVGGElement");
        register(toType(SVGImageElement.class), "SVGImageElement");
        register(toType(SVGSVGElement.class), "SVGSVGElement");
        register(toType(SVGSwitchElement.class), "SVGSwitchElement");
        register(toType(SVGSymbolElement.class), "SVGSymbolElement");
        // The order runs text content, then text positioning, then text, tspan and textPath. It
        // goes from general to specific, so an unregistered type deriving from this chain resolves
        // to the latest registered member it derives from.
        register(toType(SVGTextContentElement.class), "SVGTextContentElement");
        register(toType(SVGTextPositioningElement.class), "SVGTextPositioningElement");
        register(toType(SVGTextElement.class), "SVGTextElement");
        register(toType(SVGTSpanElement.class), "SVGTSpanElement");
        register(toType(SVGTextPathElement.class), "SVGTextPathElement");
        register(toType(SVGUseElement.class), "SVGUseElement");
        // SVGAnimationElement sits before animate, animateMotion, animateTransform and set, so the
        // specific animation names win in the fallback.
        register(toType(SVGAnimationElement.class), "SVGAnimationElement");
        register(toType(SVGAnimateElement.class), "SVGAnimateElement");
        register(toType(SVGAnimateMotionElement.class), "SVGAnimateMotionElement");
        register(toType(SVGAnimateTransformElement.class), "SVGAnimateTransformElement");
        register(toType(SVGSetElement.class), "SVGSetElement");
        register(toType(SVGClipPathElement.class), "SVGClipPathElement");
        // The component-transfer function base comes before the four FEFunc channel elements.
        register(toType(SVGComponentTransferFunctionElement.class), "SVGComponentTransferFunctionElement");
        register(toType(SVGFEFuncAElement.class), "SVGFEFuncAElement");
        register(toType(SVGFEFuncBElement.class), "SVGFEFuncBElement");
        register(toType(SVGFEFuncGElement.class), "SVGFEFuncGElement");
        register(toType(SVGFEFuncRElement.class), "SVGFEFuncRElement");
        register(toType(SVGCursorElement.class), "SVGCursorElement");
        register(toType(SVGDescElement.class), "SVGDescElement");
        register(toType(SVGFilterElement.class), "SVGFilterElement");
        // The gradient base precedes the linear and radial gradient elements, so those keep their
        // own names for derived types.
        register(toType(SVGGradientElement.class), "SVGGradientElement");
        register(toType(SVGLinearGradientElement.class), "SVGLinearGradientElement");
        register(toType(SVGRadialGradientElement.class), "SVGRadialGradientElement");
        register(toType(SVGMarkerElement.class), "SVGMarkerElement");
        register(toType(SVGMaskElement.class), "SVGMaskElement");
        register(toType(SVGMetadataElement.class), "SVGMetadataElement");
        register(toType(SVGMPathElement.class), "SVGMPathElement");
        register(toType(SVGPatternElement.class), "SVGPatternElement");
        register(toType(SVGScriptElement.class), "SVGScriptElement");
        register(toType(SVGStopElement.class), "SVGStopElement");
        register(toType(SVGStyleElement.class), "SVGStyleElement");
        register(toType(SVGTitleElement.class), "SVGTitleElement");
        register(toType(SVGViewElement.class), "SVGViewElement");
        register(toType(SVGFEBlendElement.class), "SVGFEBlendElement");
        register(toType(SVGFEColorMatrixElement.class), "SVGFEColorMatrixElement");
        register(toType(SVGFEComponentTransferElement.class), "SVGFEComponentTransferElement");
        register(toType(SVGFECompositeElement.class), "SVGFECompositeElement");
        register(toType(SVGFEConvolveMatrixElement.class), "SVGFEConvolveMatrixElement");
        register(toType(SVGFEDiffuseLightingElement.class), "SVGFEDiffuseLightingElement");
        register(toType(SVGFEDisplacementMapElement.class), "SVGFEDisplacementMapElement");
        register(toType(SVGFEDistantLightElement.class), "SVGFEDistantLightElement");
        register(toType(SVGFEDropShadowElement.class), "SVGFEDropShadowElement");
        register(toType(SVGFEFloodElement.class), "SVGFEFloodElement");
        register(toType(SVGFEGaussianBlurElement.class), "SVGFEGaussianBlurElement");
        register(toType(SVGFEImageElement.class), "SVGFEImageElement");
        register(toType(SVGFEMergeElement.class), "SVGFEMergeElement");
        register(toType(SVGFEMergeNodeElement.class), "SVGFEMergeNodeElement");
        register(toType(SVGFEMorphologyElement.class), "SVGFEMorphologyElement");
        register(toType(SVGFEOffsetElement.class), "SVGFEOffsetElement");
        register(toType(SVGFEPointLightElement.class), "SVGFEPointLightElement");
        register(toType(SVGFESpecularLightingElement.class), "SVGFESpecularLightingElement");
        register(toType(SVGFESpotLightElement.class), "SVGFESpotLightElement");
        register(toType(SVGFETileElement.class), "SVGFETileElement");
        register(toType(SVGFETurbulenceElement.class), "SVGFETurbulenceElement");
        // Document precedes ContentDocument and SVGDocument. Types deriving from one of those two
        // get that document's name rather than the plain Document name.
        register(toType(Document.class), "Document");
        // ContentDocument is exposed to scripts as HTMLDocument, not under its own type name. An
        // exact ContentDocument lookup returns HTMLDocument through the dictionary.
        register(toType(ContentDocument.class), "HTMLDocument");
        register(toType(SVGDocument.class), "SVGDocument");
        register(toType(Attr.class), "Attr");
        // CharacterData is registered before Text, CDATASection and Comment, keeping the
        // general-before-specific order for character nodes.
        register(toType(CharacterData.class), "CharacterData");
        register(toType(Text.class), "Text");
        register(toType(CDATASection.class), "CDATASection");
        register(toType(Comment.class), "Comment");
        register(toType(DocumentFragment.class), "DocumentFragment");
        register(toType(ShadowRoot.class), "ShadowRoot");
        register(toType(SVGElementInstance.class), "SVGElementInstance");
        register(toType(DocumentType.class), "DocumentType");
        register(toType(Entity.class), "Entity");
        register(toType(EntityReference.class), "EntityReference");
        register(toType(Notation.class), "Notation");
        register(toType(ProcessingInstruction.class), "ProcessingInstruction");
        // DefaultWindow maps to the script-visible name Window.
        register(toType(DefaultWindow.class), "Window");
        register(toType(IHTMLOptionsCollection.class), "HTMLOptionsCollection");
        // Event comes before SVGZoomEvent, TimeEvent and ErrorEvent, so derived event objects keep
        // the more specific name.
        register(toType(Event.class), "Event");
        register(toType(SVGZoomEvent.class), "SVGZoomEvent");
        register(toType(TimeEvent.class), "TimeEvent");
        register(toType(ErrorEvent.class), "ErrorEvent");
        register(toType(Blob.class), "Blob");
        register(toType(HTMLCollection.class), "HTMLCollection");
        register(toType(NodeList.class), "NodeList");
        register(toType(NamedNodeMap.class), "NamedNodeMap");
        register(toType(DOMException.class), "DOMException");
        register(toType(DOMLocator.class), "DOMLocator");
        // The interface and the HTML implementation get different names: index 163 is
        // DOMImplementation and index 164 is DOMImplementationHTML. An exact HTMLDOMImplementation
        // object hits the dictionary and gets the second name. An unregistered type deriving from
        // it also gets the second name, because 164 is scanned before 163. A type that only
        // implements the interface gets DOMImplementation.
        register(toType(IDOMImplementation.class), "DOMImplementation");
        register(toType(HTMLDOMImplementation.class), "DOMImplementationHTML");
        register(toType(ShadowRootMode.class), "ShadowRootMode");
        register(toType(TypeInfo.class), "TypeInfo");
        register(toType(SVGRenderingIntent.class), "SVGRenderingIntent");
        register(toType(SVGUnitTypes.class), "SVGUnitTypes");
        register(toType(SVGException.class), "SVGException");
        register(toType(ISVGAnimatedPathData.class), "SVGAnimatedPathData");
        // The SVGPathSeg base precedes the nineteen individual segment types that follow it and
        // the segment list after them.
        register(toType(SVGPathSeg.class), "SVGPathSeg");
        register(toType(SVGPathSegArcAbs.class), "SVGPathSegArcAbs");
        register(toType(SVGPathSegArcRel.class), "SVGPathSegArcRel");
        register(toType(SVGPathSegClosePath.class), "SVGPathSegClosePath");
        register(toType(SVGPathSegCurvetoCubicAbs.class), "SVGPathSegCurvetoCubicAbs");
        register(toType(SVGPathSegCurvetoCubicRel.class), "SVGPathSegCurvetoCubicRel");
        register(toType(SVGPathSegCurvetoCubicSmoothAbs.class), "SVGPathSegCurvetoCubicSmoothAbs");
        register(toType(SVGPathSegCurvetoCubicSmoothRel.class), "SVGPathSegCurvetoCubicSmoothRel");
        register(toType(SVGPathSegCurvetoQuadraticAbs.class), "SVGPathSegCurvetoQuadraticAbs");
        register(toType(SVGPathSegCurvetoQuadraticRel.class), "SVGPathSegCurvetoQuadraticRel");
        register(toType(SVGPathSegCurvetoQuadraticSmoothAbs.class), "SVGPathSegCurvetoQuadraticSmoothAbs");
        register(toType(SVGPathSegCurvetoQuadraticSmoothRel.class), "SVGPathSegCurvetoQuadraticSmoothRel");
        register(toType(SVGPathSegLinetoAbs.class), "SVGPathSegLinetoAbs");
        register(toType(SVGPathSegLinetoHorizontalAbs.class), "SVGPathSegLinetoHorizontalAbs");
        register(toType(SVGPathSegLinetoHorizontalRel.class), "SVGPathSegLinetoHorizontalRel");
        register(toType(SVGPathSegLinetoRel.class), "SVGPathSegLinetoRel");
        register(toType(SVGPathSegLinetoVerticalAbs.class), "SVGPathSegLinetoVerticalAbs");
        register(toType(SVGPathSegLinetoVerticalRel.class), "SVGPathSegLinetoVerticalRel");
        register(toType(SVGPathSegMovetoAbs.class), "SVGPathSegMovetoAbs");
        register(toType(SVGPathSegMovetoRel.class), "SVGPathSegMovetoRel");
        register(toType(SVGPathSegList.class), "SVGPathSegList");
        // Like the other I-prefixed interfaces, this one is registered under its name without the
        // prefix.
        register(toType(ISVGFilterPrimitiveStandardAttributes.class), "SVGFilterPrimitiveStandardAttributes");
        register(toType(SVGAnimatedAngle.class), "SVGAnimatedAngle");
        register(toType(SVGAnimatedBoolean.class), "SVGAnimatedBoolean");
        register(toType(SVGAnimatedEnumeration.class), "SVGAnimatedEnumeration");
        register(toType(SVGAnimatedInteger.class), "SVGAnimatedInteger");
        register(toType(SVGAnimatedLength.class), "SVGAnimatedLength");
        register(toType(SVGAnimatedLengthList.class), "SVGAnimatedLengthList");
        register(toType(SVGAnimatedNumber.class), "SVGAnimatedNumber");
        register(toType(SVGAnimatedNumberList.class), "SVGAnimatedNumberList");
        register(toType(SVGAnimatedPreserveAspectRatio.class), "SVGAnimatedPreserveAspectRatio");
        register(toType(SVGAnimatedRect.class), "SVGAnimatedRect");
        register(toType(SVGAnimatedString.class), "SVGAnimatedString");
        register(toType(SVGAnimatedTransformList.class), "SVGAnimatedTransformList");
        register(toType(SVGLengthList.class), "SVGLengthList");
        register(toType(SVGMatrix.class), "SVGMatrix");
        register(toType(SVGNumber.class), "SVGNumber");
        register(toType(SVGNumberList.class), "SVGNumberList");
        register(toType(SVGPoint.class), "SVGPoint");
        register(toType(SVGPointList.class), "SVGPointList");
        register(toType(SVGPreserveAspectRatio.class), "SVGPreserveAspectRatio");
        register(toType(SVGRect.class), "SVGRect");
        register(toType(SVGStringList.class), "SVGStringList");
        register(toType(SVGTransform.class), "SVGTransform");
        register(toType(SVGTransformList.class), "SVGTransformList");
        register(toType(SVGAngle.class), "SVGAngle");
        register(toType(SVGLength.class), "SVGLength");
        // CSSValue precedes SVGColor, SVGPaint and CSSPrimitiveValue. Among those three, the later
        // position of SVGPaint means it wins over SVGColor for any type that both accept.
        register(toType(CSSValue.class), "CSSValue");
        register(toType(SVGColor.class), "SVGColor");
        register(toType(SVGPaint.class), "SVGPaint");
        register(toType(CSSPrimitiveValue.class), "CSSPrimitiveValue");
        // The rule interface comes before the SVG CSS rules and the concrete CSS rule interfaces,
        // so the specific rule names take precedence in the fallback.
        register(toType(ICSSRule.class), "CSSRule");
        register(toType(SVGCSSRule.class), "SVGCSSRule");
        register(toType(SVGColorProfileRule.class), "SVGColorProfileRule");
        register(toType(ICSSCharsetRule.class), "CSSCharsetRule");
        register(toType(ICSSImportRule.class), "CSSImportRule");
        register(toType(ICSSMediaRule.class), "CSSMediaRule");
        register(toType(ICSSPageRule.class), "CSSPageRule");
        register(toType(ICSSStyleRule.class), "CSSStyleRule");
        register(toType(ICSSUnknownRule.class), "CSSUnknownRule");
        register(toType(SVGICCColor.class), "SVGICCColor");
        register(toType(Counter.class), "Counter");
        register(toType(ICSS2Properties.class), "CSS2Properties");
        register(toType(ICSSRuleList.class), "CSSRuleList");
        register(toType(ICSSStyleDeclaration.class), "CSSStyleDeclaration");
        register(toType(ICSSStyleSheet.class), "CSSStyleSheet");
        register(toType(ICSSValueList.class), "CSSValueList");
        register(toType(IStyleSheetList.class), "StyleSheetList");
        register(toType(Rect.class), "Rect");
        register(toType(RGBColor.class), "RGBColor");
        register(toType(IXPathExpression.class), "XPathExpression");
        register(toType(IXPathNamespace.class), "XPathNamespace");
        register(toType(IXPathNSResolver.class), "XPathNSResolver");
        register(toType(IXPathResult.class), "XPathResult");
        register(toType(INodeFilter.class), "NodeFilter");
        register(toType(INodeIterator.class), "NodeIterator");
        register(toType(ITreeWalker.class), "TreeWalker");
        // EventListener is index 248, and NodeFilter at 245 is also near the end. Any unregistered
        // runtime type that implements one of these interfaces gets that name, even if it also
        // derives from an element class registered earlier.
        register(toType(IEventListener.class), "EventListener");
        register(toType(CanvasGradient.class), "CanvasGradient");
        register(toType(Path2D.class), "Path2D");
        register(toType(CanvasPattern.class), "CanvasPattern");
        register(toType(CanvasRenderingContext2D.class), "CanvasRenderingContext2D");
        // ImageData is the final entry, index 253, and so the first entry the fallback scan tests.
        register(toType(ImageData.class), "ImageData");
    }

    /**
     * Adds one mapping by appending a type/name entry to entries and recording its list position
     * in indexByType. Neither argument is checked here, and typeName is stored as given and later
     * returned unchanged by getTypeName.
     */
    public void register(SystemType type, String typeName)
    {
        TypeNameEntry entry = new TypeNameEntry();
        entry.setKey(type);
        entry.setName(typeName);
        // The entry is appended before the index is read, so entries.size() - 1 on the next line
        // is the new entry's own position. For the first call, size is 1 after the append, which
        // gives index 0.
        entries.addItem(entry);
        // If the same type is registered twice, a second list entry exists. Which index the
        // exact-match path then uses depends on how HashDictionary.addItem handles a repeated key.
        indexByType.addItem(type, entries.size() - 1);
    }

    /**
     * Returns the script name for obj. An exact registered type is answered from the dictionary in
     * constant time. Anything else goes through the reverse scan, and only a type that no entry
     * accepts reaches the AssertHelper.fail report.
     */
    @Override
    public <T extends DOMObject> String getTypeName(T obj)
    {
        // The runtime type drives the lookup, not the static T. T only restricts callers to
        // DOMObject subtypes.
        SystemType type = ObjectHelper.getType(obj);
        // Exact match path: the dictionary yields the list index, and the entry at that index
        // yields the name. For example, an object whose type is exactly HTMLDivElement returns
        // here at index 19 without any scan.
        if (indexByType.containsKey(type))
        {
            return entries.get_Item(indexByType.get_Item(type)).getName();
        }

        // No exact match: fall back to the most recently registered assignable type.
        for (int i = entries.size() - 1; i >= 0; i--)
        {
            // The registered key is the receiver and the object's type is the argument. So an
            // entry matches when the object's type is that key, derives from it or implements it.
            // Each miss costs up to one test per entry, 254 for the built-in table. The result is
            // not written back to indexByType, so a repeated lookup of the same unregistered type
            // repeats the scan.
            if (entries.get_Item(i).getKey().isAssignableFrom(type))
            {
                return entries.get_Item(i).getName();
            }
        }

        // Reached only when no entry accepts the type, such as a DOMObject subtype outside every
        // registered hierarchy. The message puts the runtime type into the {0} placeholder through
        // StringHelper.format, calling getType again instead of reusing the local.
        AssertHelper.fail(StringHelper.format("DOM object '{0}' is not mapped to JS engine.",
                new Object[]{ObjectHelper.getType(obj)}));
        // Reached only if AssertHelper.fail returns normally; the caller then receives null
        // instead of a name.
        return null;
    }

    /**
     * Pairs one registered type with its script name. register creates one instance per call, and
     * entries keeps them in registration order for both lookup paths.
     */
    private static class TypeNameEntry
    {
        /**
         * The registered type. The fallback scan asks it whether it accepts the object's runtime
         * type.
         */
        private SystemType key;

        public SystemType getKey()
        {
            return key;
        }

        public void setKey(SystemType value)
        {
            key = value;
        }

        /**
         * The name returned to the script engine for this entry, stored exactly as passed to
         * register.
         */
        private String name;

        public String getName()
        {
            return name;
        }

        public void setName(String value)
        {
            name = value;
        }
    }
}
