package com.aspose.python.pdf.internal.svgcontext;

import com.aspose.python.pdf.internal.brushes.FontMetrics2;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.SVGSVGElement;
import com.aspose.python.pdf.internal.html.drawing.Size;
import com.aspose.python.pdf.internal.html.drawing.Unit;
import com.aspose.python.pdf.internal.html.drawing.UnitType;

/**
 * The rendering context of one SVG element: its parent's context, its computed style (resolved on
 * demand, see ComputedStyle) and the viewport its percentages refer to, which is that of the
 * nearest svg element with a size, else the one the root context was given.
 */
public class RenderContext2 {
    private final RenderContext2 parent;
    private final SVGElement element;
    private final Size rootViewport;
    private ComputedStyle style;

    public RenderContext2(RenderContext2 parent, SVGElement element) {
        this.parent = parent;
        this.element = element;
        this.rootViewport = parent == null ? null : parent.rootViewport;
    }

    public RenderContext2(Size viewport, SVGElement element) {
        this.parent = null;
        this.element = element;
        this.rootViewport = viewport;
    }

    public RenderContext2 getParent() {
        return parent;
    }

    public SVGElement getElement() {
        return element;
    }

    public Document getDocument() {
        return element.getOwnerDocument();
    }

    public ComputedStyle getComputedStyle() {
        if (style == null)
            style = new ComputedStyle(this);
        return style;
    }

    public ComputedStyle getStyle() {
        return getComputedStyle();
    }

    /**
     * The font of the element: its computed font-size (in points) and font-family, bold when the
     * font-weight is bold or 600 and more, italic when the font-style is italic or oblique.
     */
    public FontMetrics2 getFontMetrics() {
        float size = (float) getComputedStyle().getFontSize().getValue(UnitType.PT);
        com.aspose.python.pdf.internal.cascade.ComputedStyle css = element.getComputedStyle();
        String family = css.getPropertyValue("font-family");
        String weight = css.getPropertyValue("font-weight");
        String fontStyle = css.getPropertyValue("font-style");
        int styleBits = ("bold".equals(weight) || "bolder".equals(weight) || weight.matches("[6-9]00") ? 1 : 0)
                | ("italic".equals(fontStyle) || "oblique".equals(fontStyle) ? 2 : 0);
        String first = family.length() == 0 ? null : family.split(",")[0].trim().replace("\"", "").replace("'", "");
        return new FontMetrics2(first, styleBits, size);
    }

    /**
     * The size of the viewport: the width and height of the nearest svg element (this one
     * included) that has both, else the root viewport.
     */
    public Size getViewportSize() {
        for (RenderContext2 context = this; context != null; context = context.parent) {
            if (context.element instanceof SVGSVGElement) {
                SVGSVGElement svg = (SVGSVGElement) context.element;
                if (svg.hasAttribute("width") && svg.hasAttribute("height"))
                    return new Size(Unit.fromPixels(svg.getWidth().getAnimVal().getValue()),
                            Unit.fromPixels(svg.getHeight().getAnimVal().getValue()));
            }
        }
        return rootViewport;
    }
}
