/*
 * Base for SVG paint servers whose element can reference another paint server by href. Attribute
 * lookups first use the element's own value for names in the subclass getter table, then defer to
 * a fallback source resolved lazily and only once from the href, and finally resolveAttribute uses
 * the element's own getter. findChildren follows the same chain, taking matching children from the
 * fallback only when the element has none.
 */
package com.aspose.python.pdf.internal.gradients;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.svg.ISVGURIReference;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGValueType;
import com.aspose.python.pdf.internal.html.InternedName;
import com.aspose.python.pdf.internal.brushes.BrushRef;
import com.aspose.python.pdf.internal.svgcontext.RenderContext2;
import com.aspose.python.pdf.internal.services.PaintServerResolver;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

public abstract class SvgPaintServer<T extends Element & ISVGURIReference> implements SvgValueSource {
    private HashDictionary<String, PropertyGetter<T, SVGValueType>> attributeGetters;
    private T element;
    private SvgValueSource fallback;
    /**
     * Set on the first getFallback call so the href is resolved only once, even when the result is
     * null.
     */
    private boolean fallbackResolved;

    protected SvgPaintServer(T element) {
        setElement(element);
    }

    protected abstract int getRequiredFlags();

    @Override
    public abstract int getPaintType();

    protected abstract HashDictionary<String, PropertyGetter<T, SVGValueType>> getAttributeGetters();

    @Override
    public abstract BrushRef createBrush(RenderContext2 context, float opacity);

    protected T getElement() {
        return element;
    }

    private void setElement(T value) {
        element = value;
    }

    protected <TValue extends SVGValueType> TValue getAnimatedAttribute(String name) {
        return resolveAttribute(name, name);
    }

    /**
     * When neither the element nor the fallback chain provides a value, the element's getter for
     * key supplies its default.
     */
    protected <TValue extends SVGValueType> TValue resolveAttribute(String name, String key) {
        SVGValueType value = getAttribute(name);

        if (value == null) {
            value = getAttributeGetterMap().get_Item(key).invoke(getElement());
        }

        return (TValue) value;
    }

    @Override
    public <TValue extends SVGValueType> TValue getAttribute(String name) {
        // A name with a getter is read from this element only when the element sets it; otherwise
        // the fallback chain is asked.
        if (getAttributeGetterMap().containsKey(name)) {
            if (getElement().hasAttribute(name)) {
                return (TValue) getAttributeGetterMap().get_Item(name).invoke(getElement());
            }

            if (getFallback() == null) {
                return null;
            }

            return getFallback().getAttribute(name);
        }

        if (getFallback() == null) {
            return null;
        }

        return getFallback().getAttribute(name);
    }

    private HashDictionary<String, PropertyGetter<T, SVGValueType>> getAttributeGetterMap() {
        if (attributeGetters == null) {
            // Built on first use and cached, so getAttributeGetters runs at most once per
            // instance.
            attributeGetters = getAttributeGetters();
        }
        return attributeGetters;
    }

    protected String getHref2() {
        return ((ISVGURIReference) getElement()).getHref().getAnimVal();
    }

    public SvgValueSource getFallback() {
        if (!fallbackResolved) {
            fallbackResolved = true;
            // The href is resolved through the PaintServerResolver service of the owning
            // document's context.
            SvgValueSource source = getElement().nodeDocument.getContext().getService(PaintServerResolver.class)
                    .resolve(getHref2(), getElement().nodeDocument);

            // A resolved source is kept only when every bit of its paint type is among the
            // required flags: with flags 7 a type 5 source passes (7 & 5 = 5), with flags 2 it is
            // dropped (2 & 5 = 0) and fallback stays null.
            if (source == null || (getRequiredFlags() & source.getPaintType()) == source.getPaintType()) {
                fallback = source;
            }
        }
        return fallback;
    }

    @Override
    public GenericList<Element> findChildren(GenericList<InternedName> names) {
        Element element = getElement().getFirstElementChild();

        // Skips children until one whose interned tag name is in names.
        while (element != null && !names.containsItem(InternedName.lookup(element.getTagName()))) {
            element = element.getNextElementSibling();
        }

        if (element != null) {
            GenericList<Element> nodes = new GenericList<Element>();
            nodes.addItem(element);
            // Once a match is found, every later matching sibling is collected in document order,
            // and the fallback is not consulted.
            element = element.getNextElementSibling();
            while (element != null) {
                if (names.containsItem(InternedName.lookup(element.getTagName()))) {
                    nodes.addItem(element);
                }
                element = element.getNextElementSibling();
            }
            return nodes;
        }

        // With no matching child the referenced paint server's children are used, and null comes
        // back when there is no fallback, never an empty list.
        if (getFallback() == null) {
            return null;
        }
        return getFallback().findChildren(names);
    }
}
