package com.aspose.python.pdf.internal.svgrender;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.rendering.IDevice;

import java.util.IdentityHashMap;

/**
 * One layer of a layout (a page): the view tree of the elements laid out on it, under a root view
 * that stands for the document.
 */
public class LayoutLayer {
    private final ViewNode root = new ViewNode();
    private final IdentityHashMap<Element, ElementView> views = new IdentityHashMap<Element, ElementView>();

    /**
     * The view of the element; the root view for the document (no element) and for an element
     * not laid out on this layer, such as the parent of the element a layout starts from.
     */
    public ViewNode getView(Element element) {
        ElementView view = element == null ? null : views.get(element);
        return view != null ? view : root;
    }

    public void addView(ElementView view) {
        views.put(view.getElement(), view);
    }

    /**
     * The index-th renderer of the first view in document order that has renderers.
     */
    public BoxRenderer getRenderer(int index) {
        ViewNode view = firstWithRenderers(root);
        return view == null ? null : view.getRenderers().get_Item(index);
    }

    private static ViewNode firstWithRenderers(ViewNode view) {
        if (view.getRenderers().size() > 0)
            return view;
        for (int i = 0; i < view.getChildren().size(); i++) {
            ViewNode found = firstWithRenderers(view.getChildren().get_Item(i));
            if (found != null)
                return found;
        }
        return null;
    }

    public void draw(IDevice device) {
        root.draw(device);
    }
}
