package com.aspose.python.pdf.internal.svglayout;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.drawing.PageArea;
import com.aspose.python.pdf.internal.html.drawing.Size;
import com.aspose.python.pdf.internal.html.rendering.RenderingOptions;
import com.aspose.python.pdf.internal.svgcontext.RenderContext2;

/**
 * The layout state of one SVG element during the layout walk: its rendering context (style,
 * viewport), the page area it is laid out in, and whether it is inside a text element.
 */
public class LayoutState extends RenderContext2 {
    private final PageArea pageArea;
    private RenderingOptions options;
    private boolean insideText;

    public LayoutState(PageArea pageArea, SVGElement element) {
        super(new Size(pageArea.getWidth(), pageArea.getHeight()), element);
        this.pageArea = pageArea;
    }

    public LayoutState(RenderContext2 parent, SVGElement element) {
        super(parent, element);
        LayoutState parentState = parent instanceof LayoutState ? (LayoutState) parent : null;
        this.pageArea = parentState == null ? null : parentState.pageArea;
        this.options = parentState == null ? null : parentState.options;
        this.insideText = parentState != null && parentState.insideText;
    }

    /**
     * The state of the parent element; null when this state starts the walk.
     */
    @Override
    public LayoutState getParent() {
        return super.getParent() instanceof LayoutState ? (LayoutState) super.getParent() : null;
    }

    public PageArea getPageArea() {
        return pageArea;
    }

    public RenderingOptions getOptions() {
        return options;
    }

    public void setOptions(RenderingOptions value) {
        options = value;
    }

    public boolean isInsideText() {
        return insideText;
    }

    public void setInsideText(boolean value) {
        insideText = value;
    }
}
