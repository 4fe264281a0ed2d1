package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.DomConstants;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.ShadowRoot;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.css.CSSKeywords;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleDeclaration;
import com.aspose.python.pdf.internal.html.dom.css.IViewCSS;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Represents the SVG &lt;use&gt; element. This interface supports the {@link com.aspose.python.pdf.internal.html.dom.svg.ISVGURIReference}
 * interface for the href attribute. This interface also defines specific members, defined
 * below.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGUseElement")
public class SVGUseElement extends SVGGraphicsElement implements ISVGURIReference {
    /**
     * Each length attribute has its own animator, created with the element. Its getter casts the
     * animator's untyped value to SVGAnimatedLength.
     */
    private final LengthAnimator x = new LengthAnimator(this, "x", 1);

    public SVGUseElement(ElementName name, Document doc) {
        super(name, doc);
    }

    /**
     * Corresponds to attribute x on the given use element. Animated with an {@link com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength}.
     */
    @DOMNameAttribute(name = "x")
    public SVGAnimatedLength getX() {
        return (SVGAnimatedLength) x.getValue();
    }

    private final LengthAnimator y = new LengthAnimator(this, "y", 1);

    /**
     * Corresponds to attribute y on the given use element. Animated with an {@link com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength}.
     */
    @DOMNameAttribute(name = "y")
    public SVGAnimatedLength getY() {
        return (SVGAnimatedLength) y.getValue();
    }

    private final LengthAnimator width = new LengthAnimator(this, "width", 1);

    /**
     * Corresponds to attribute width on the given use element. Animated with an {@link com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength}.
     */
    @DOMNameAttribute(name = "width")
    public SVGAnimatedLength getWidth() {
        return (SVGAnimatedLength) width.getValue();
    }

    private final LengthAnimator height = new LengthAnimator(this, "height", 1);
    /**
     * Corresponds to attribute height on the given use element. Animated with an {@link com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength}.
     */
    @DOMNameAttribute(name = "height")
    public SVGAnimatedLength getHeight() {
        return (SVGAnimatedLength) height.getValue();
    }

    /**
     * Builds a shadow tree instance of the element referenced by the base value of href.
     */
    @DOMNameAttribute(name = "instanceRoot")
    public SVGElement getInstanceRoot() {
        return createShadowTree(getHref().getBaseVal());
    }

    /**
     * Builds a shadow tree instance of the element referenced by the animated value of href.
     */
    @DOMNameAttribute(name = "animatedInstanceRoot")
    public SVGElement getAnimatedInstanceRoot() {
        return createShadowTree(getHref().getAnimVal());
    }

    /**
     * Returns null when href is empty, when the URL does not match the owner document's location,
     * when it has no fragment, or when no element carries that id. Otherwise each call builds a
     * fresh SVGElementInstance shadow root owned by this element.
     */
    private SVGElement createShadowTree(String useHref) {
        if (StringHelper.isEqual(useHref, StringHelper.EMPTY)) {
            return null;
        }
        Url url = new Url(useHref, getOwnerDocument().getBaseURI());
        ShadowRoot root = new SVGElementInstance(getOwnerDocument(), 1, this);
        // Only a URL matching the document location is resolved. Other documents are never loaded
        // here.
        if (getOwnerDocument().getLocation().equals(url, true)) {
            if (StringHelper.isEqual(url.getHash(), StringHelper.EMPTY)) {
                return null;
            }
            // The hash keeps its leading '#', so substring(1) drops it; for example "#shape" looks
            // up id "shape".
            Element target = getOwnerDocument().getElementById(StringHelper.substring(url.getHash(), 1));
            if (target == null) {
                return null;
            }

            // The deep clone lets the shadow tree change without touching the referenced element.
            final Element clone = (Element) target.cloneNode(true);
            // Image clones have NODE_NEVER_RENDERED cleared, so the instance can render even if
            // the source image carries that flag.
            if (DomConstants.ElementNames.IMAGE.matches(target)) {
                clone.flags.setFlag(Node.NodeFlags.NODE_NEVER_RENDERED, false);
            }

            if (DomConstants.ElementNames.IMAGE.matches(target) ||
                    DomConstants.ElementNames.SVG_ROOT.matches(target)) {
                // For image and svg targets, this element's computed width and height, unless
                // auto, overwrite the clone's own attributes. For other targets they are ignored.
                ICSSStyleDeclaration style = ((IViewCSS) getOwnerDocument().getContext().getWindow()).getComputedStyle(this);

                CSSValue width = style.getPropertyCSSValue("width");
                if (CSSValue.op_Inequality(width, CSSKeywords.DEFAULT.AUTO)) {
                    clone.setAttribute("width", width.getCSSText());
                }
                CSSValue height = style.getPropertyCSSValue("height");
                if (CSSValue.op_Inequality(height, CSSKeywords.DEFAULT.AUTO)) {
                    clone.setAttribute("height", height.getCSSText());
                }
            }

            root.appendChild(clone);
            // The clone is the root's only child. tryCast yields null when it is not an
            // SVGElement.
            return TypeHelper.tryCast(root.getFirstChild(), SVGElement.class);
        }
        return null;
    }

    private final StringAttribute href = new StringAttribute(this, "href", null, "xlink:href");

    /**
     * Corresponds to attribute href on the given element, also read from xlink:href.
     */
    @Override
    public SVGAnimatedString getHref() {
        return (SVGAnimatedString) href.getValue();
    }

}
