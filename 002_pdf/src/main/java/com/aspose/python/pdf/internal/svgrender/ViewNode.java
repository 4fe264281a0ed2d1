package com.aspose.python.pdf.internal.svgrender;

import com.aspose.python.pdf.internal.html.rendering.IDevice;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * A node of the view tree of a layout layer: the renderers of its own boxes and its child views,
 * drawn in that order (document order, so later elements paint over earlier ones).
 */
public class ViewNode {
    private final GenericList<BoxRenderer> renderers = new GenericList<BoxRenderer>();
    private final GenericList<ElementView> children = new GenericList<ElementView>();

    public void appendChild(ElementView child) {
        children.addItem(child);
    }

    public void addRenderer(BoxRenderer renderer) {
        renderers.addItem(renderer);
    }

    public GenericList<BoxRenderer> getRenderers() {
        return renderers;
    }

    public GenericList<ElementView> getChildren() {
        return children;
    }

    public void draw(IDevice device) {
        for (int i = 0; i < renderers.size(); i++)
            renderers.get_Item(i).draw(device);
        for (int i = 0; i < children.size(); i++)
            children.get_Item(i).draw(device);
    }
}
