/*
 * Models the symbol element: a container flagged as never rendered that carries its own viewBox
 * and preserveAspectRatio, each held in an animator that the element owns and exposed through the
 * ISVGFitToViewBox getters.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedPreserveAspectRatio;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedRect;
import com.aspose.python.pdf.internal.svganimation.PreserveAspectRatioAnimator;
import com.aspose.python.pdf.internal.svganimation.RectAnimator;

/**
 * The SVGSymbolElement interface corresponds to the 'symbol' element: a template that is drawn
 * only where a 'use' element references it.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGSymbolElement")
public class SVGSymbolElement extends SVGElement implements ISVGFitToViewBox {
    /**
     * The animator is bound to this element and to the viewBox attribute name when the object is
     * built, before the constructor body runs.
     */
    private final RectAnimator viewBox = new RectAnimator(this, "viewBox");
    private final PreserveAspectRatioAnimator preserveAspectRatio = new PreserveAspectRatioAnimator(this);

    public SVGSymbolElement(ElementName name, Document doc) {
        super(name, doc);
        flags.set(Node.NodeFlags.NODE_IS_CONTAINER, true);
        // Container and never-rendered are both set, unlike g, which pairs container with
        // graphics.
        flags.set(Node.NodeFlags.NODE_NEVER_RENDERED, true);
    }

    @Override
    public SVGAnimatedRect getViewBox() {
        // The animator returns an untyped value, so it is cast to the wrapper type.
        return (SVGAnimatedRect) viewBox.getAnimatedValue();
    }

    @Override
    public SVGAnimatedPreserveAspectRatio getPreserveAspectRatio() {
        return (SVGAnimatedPreserveAspectRatio) preserveAspectRatio.getAnimatedValue();
    }
}
