/*
 * Base type for SVG DOM elements. It registers element events, exposes the class attribute as an
 * animated string, and keeps a per-element list of SVGAttributeBinding objects that
 * SVGDocument.getOverrideStyle later folds into the override style. Ancestor walks find the
 * nearest svg element (owner) or the nearest svg or symbol element (viewport), and the SVG context
 * is taken from the owner. The inline style is parsed lazily from the style attribute on first
 * access and then cached.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.errors.ExceptionFactory;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleDeclaration;
import com.aspose.python.pdf.internal.html.dom.css.IElementCSSInlineStyle;
import com.aspose.python.pdf.internal.html.dom.events.EventTypes;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;
import com.aspose.python.pdf.internal.svgbindings.SVGAttributeBinding;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGElement")
public class SVGElement extends Element implements IElementCSSInlineStyle {
    private final StringAttribute className;
    private ICSSStyleDeclaration inlineStyle;
    /**
     * addSVGAttributeBinding appends in insertion order with no duplicate check.
     * getSVGAttributeBindings returns this same list, not a copy.
     */
    private GenericList<SVGAttributeBinding> bindings = new GenericList<>();

    public SVGElement(ElementName name, Document doc) {
        super(name, doc);
        className = new StringAttribute(this, "class");
        // Registered in the base constructor, so every subclass gets element events through super.
        EventMap.register(EventTypes.ELEMENT_EVENTS);
    }

    public SVGContextHolder getSVGContext() {
        SVGSVGElement ownerSVGElement = getOwnerSVGElement();
        // An element with no svg ancestor gets null from this method.
        if (ownerSVGElement != null)
            return ownerSVGElement.getSVGContext();
        return null;
    }
    
    public boolean isReadOnly() {
        return flags.isSet(Node.NodeFlags.NODE_READ_ONLY);
    }
    
    public boolean isRendered() {
        if (flags.isSet(Node.NodeFlags.NODE_NEVER_RENDERED))
            return false;
        return true;
    }

    public void addSVGAttributeBinding(SVGAttributeBinding binding) {
        bindings.addItem(binding);
    }
    
    public GenericList2<SVGAttributeBinding> getSVGAttributeBindings() {
        return bindings;
    }

    @DOMNameAttribute(name = "id")
    public String getId_SVGElement_New() {
        // A missing id attribute reads as the empty string rather than null.
        if (hasAttribute("id"))
            return getAttribute("id");
        return StringHelper.EMPTY;
    }

    @DOMNameAttribute(name = "id")
    public void setId_SVGElement_New(String value) {
        // A read-only node rejects a new id with the factory's read-only exception before the
        // attribute changes.
        if (flags.isSet(Node.NodeFlags.NODE_READ_ONLY))
            throw ExceptionFactory.createReadOnlyException();
        setAttribute("id", value);
    }

    @DOMNameAttribute(name = "ownerSVGElement")
    public SVGSVGElement getOwnerSVGElement() {
        // The walk starts from the parent, so an svg element never returns itself, and the
        // outermost svg gets null.
        for (Element parentElement = getParentElement(); parentElement != null; parentElement = parentElement.getParentElement()) {
            if ("svg".equals(parentElement.getTagName()))
                return (SVGSVGElement) parentElement;
        }
        return null;
    }

    @DOMNameAttribute(name = "viewportElement")
    public SVGElement getViewportElement() {
        // Like getOwnerSVGElement, but a symbol ancestor also ends the walk. For a path inside a
        // symbol inside an svg, the symbol is returned.
        for (Element parentElement = getParentElement(); parentElement != null; parentElement = parentElement.getParentElement()) {
            if ("svg".equals(parentElement.getTagName()) || "symbol".equals(parentElement.getTagName()))
                return (SVGElement) parentElement;
        }
        return null;
    }

    @DOMNameAttribute(name = "className")
    public SVGAnimatedString getClassName_SVGElement_New() {
        return (SVGAnimatedString) className.getAnimatedValue();
    }

    @Override
    public ICSSStyleDeclaration getStyle() {
        // Parsed only once: after the first call, the cached declaration is returned and the style
        // attribute is not read again. For example, content:&quot;a&quot; is parsed as
        // content:"a". Only &quot; is decoded, so other entities such as &amp; reach the parser
        // unchanged.
        if (inlineStyle == null) {
            String inlineStyleText = StringHelper.EMPTY;
            if (hasAttribute("style")) {
                String attribute = getAttribute("style");
                if (attribute == null)
                    attribute = StringHelper.EMPTY;
                inlineStyleText = attribute;
                // decode escaped quotes in the raw attribute text
                if (StringHelper.indexOf(inlineStyleText, '&') != -1) {
                    inlineStyleText = StringHelper.replace(inlineStyleText, "&quot;", "\"");
                }
            }
            inlineStyle = nodeDocument.getBrowsingContext().getStyleEngine().parseInlineStyle(inlineStyleText, this);
        }
        return inlineStyle;
    }

    @DOMNameAttribute(name = "tabIndex")
    public long getTabIndex() {
        return 0;
    }

    @DOMNameAttribute(name = "tabIndex")
    public void setTabIndex(long value) {
    }

    @DOMNameAttribute(name = "focus")
    public void focus() {
    }

    @DOMNameAttribute(name = "blur")
    public void blur() {
    }
}
