/*
 * Base for SVG animation elements: it exposes the conditional-processing lists (requiredFeatures,
 * requiredExtensions, systemLanguage) through StringListAnimator, forwards beginElement and
 * endElement to their At forms with a zero offset, and resolves the element that an animation
 * targets. getTargetElement reads href, falling back to xlink:href, and resolves it against the
 * document base URI. It looks the id up only when the link points into the current document; with
 * no link at all, it uses the parent element.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGStringList;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.svganimation.StringListAnimator;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGAnimationElement")
public class SVGAnimationElement extends SVGElement implements ISVGTests {

    public SVGAnimationElement(ElementName tagName, Document owner) {
        super(tagName, owner);
    }

    private final StringListAnimator requiredFeatures = new StringListAnimator(this, "requiredFeatures");

    /**
     * @see ISVGTests#getRequiredFeatures()
     */
    @Override
    public SVGStringList getRequiredFeatures() {
        return requiredFeatures.getValue();
    }

    private final StringListAnimator requiredExtensions = new StringListAnimator(this, "requiredExtensions");

    /**
     * @see ISVGTests#getRequiredExtensions()
     */
    @Override
    public SVGStringList getRequiredExtensions() {
        return requiredExtensions.getValue();
    }

    private final StringListAnimator systemLanguage = new StringListAnimator(this, "systemLanguage", 1);

    /**
     * @see ISVGTests#getSystemLanguage()
     */
    @Override
    public SVGStringList getSystemLanguage() {
        return systemLanguage.getValue();
    }

    @DOMNameAttribute(name = "beginElement")
    public void beginElement() {
        // Starts with offset 0, which is the same as beginElementAt(0).
        beginElementAt(0);
    }

    @DOMNameAttribute(name = "beginElementAt")
    public void beginElementAt(float offset) {
    }

    @DOMNameAttribute(name = "endElement")
    public void endElement() {
        // Ends with offset 0, which is the same as endElementAt(0).
        endElementAt(0);
    }

    @DOMNameAttribute(name = "endElementAt")
    public void endElementAt(float offset) {
    }

    @DOMNameAttribute(name = "targetElement")
    public SVGElement getTargetElement() {
        // href wins when both are present; for example, if only xlink:href="#c1" is set, the
        // fallback below supplies "#c1".
        String url = getAttribute("href");

        if (url == null) {
            url = getAttribute("xlink:href");
        }

        // With no link at all, the parent is the target; tryCast yields null when the parent is
        // not an SVGElement.
        if (url == null) {
            return TypeHelper.tryCast(getParentNode(), SVGElement.class);
        }

        // Relative links are resolved against the owner document's base URI.
        Url location = new Url(url, this.getOwnerDocument().getBaseURI());

        // A link without a fragment, such as "other.svg", names no element, so the result is null.
        if (StringHelper.equals(location.getHash(), StringHelper.EMPTY)) {
            return null;
        }

        // Only links that resolve to the current document, compared through Url.equals with the
        // true flag, are looked up by id.
        if (this.getOwnerDocument().getLocation().equals(location, true)) {
            // Drops the leading '#', so "#c1" becomes "c1".
            String id = StringHelper.substring(location.getHash(), 1);
            // An id that matches a non-SVG element, or no element, gives null.
            return TypeHelper.tryCast(getOwnerDocument().getElementById(id), SVGElement.class);
        }

        // A fragment pointing into another document is not resolved.
        return null;
    }


    @DOMNameAttribute(name = "getStartTime")
    public float getStartTime() {
        return 0;
    }

    @DOMNameAttribute(name = "getCurrentTime")
    public float getCurrentTime() {
        return 0;
    }

    @DOMNameAttribute(name = "getSimpleDuration")
    public float getSimpleDuration() {
        return 0;
    }

}
