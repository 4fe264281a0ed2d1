package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedPreserveAspectRatio;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedRect;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGStringList;
import com.aspose.python.pdf.internal.svgproperties.ZoomAndPanAnimator;
import com.aspose.python.pdf.internal.svganimation.StringListAnimator;
import com.aspose.python.pdf.internal.svganimation.PreserveAspectRatioAnimator;
import com.aspose.python.pdf.internal.svganimation.RectAnimator;

/**
 * Defines a particular view of an SVG document fragment in terms of how it is to be
 * displayed. This element does not directly render graphics. Instead, it is a means of
 * identifying a rectangular area and scaling factor that can be used to establish a new
 * viewport for the current SVG document fragment.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGViewElement")
public class SVGViewElement extends SVGElement implements
        ISVGFitToViewBox,
        ISVGZoomAndPan {

    public SVGViewElement(ElementName name, com.aspose.python.pdf.internal.html.dom.Document doc) {
        super(name, doc);
    }

    /**
     * Each animator is bound to this element and backs one getter below. The getters cast its
     * untyped value to the DOM type, so a value of another type fails with ClassCastException.
     */
    private final ZoomAndPanAnimator zoomAndPan = new ZoomAndPanAnimator(this);
    private final StringListAnimator viewTarget = new StringListAnimator(this, "viewTarget");
    private final PreserveAspectRatioAnimator preserveAspectRatio = new PreserveAspectRatioAnimator(this);
    private final RectAnimator viewBox = new RectAnimator(this, "viewBox");

    @Override
    public SVGAnimatedRect getViewBox() {
        return (SVGAnimatedRect) viewBox.getValue();
    }

    @Override
    public SVGAnimatedPreserveAspectRatio getPreserveAspectRatio() {
        return (SVGAnimatedPreserveAspectRatio) preserveAspectRatio.getValue();
    }

    /**
     * Unboxing requires the animator to hold an Integer. A null value throws NullPointerException.
     */
    @Override
    public int getZoomAndPan() {
        return zoomAndPan.getValue();
    }

    /**
     * The int reaches the animator unchanged, with no range check against the SVGZoomAndPan codes
     * here.
     */
    @Override
    public void setZoomAndPan(int value) {
        zoomAndPan.setValue(value);
    }

    /**
     * Corresponds to attribute viewTarget on the given element. The descriptor of the viewTarget property describes a
     * list of strings.
     */
    @DOMNameAttribute(name = "viewTarget")
    public SVGStringList getViewTarget() {
        return viewTarget.getValue();
    }
}
