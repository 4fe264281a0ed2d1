package com.aspose.python.pdf.internal.svglayout;

import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.svgrender.NodeRenderer;

/**
 * Creates the renderers of the nodes the layout walk reaches.
 */
public class RendererFactory {
    public <T extends Node> NodeRenderer<T> create(T node, LayoutState state) {
        return new NodeRenderer<T>(node, state);
    }
}
