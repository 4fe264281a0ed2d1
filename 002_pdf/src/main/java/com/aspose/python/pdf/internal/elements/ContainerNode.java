package com.aspose.python.pdf.internal.elements;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * A CDR element that holds child elements (document, page, layer, group). The reader adds the
 * records it reads to the current layer when there is one, else to the node itself.
 */
public class ContainerNode extends Element2 {
    private final ObjectList<Element2> children = new ObjectList<Element2>();
    private ContainerNode currentLayer;
    private boolean open;
    private boolean linked;

    public ObjectList<Element2> getChildren() {
        return children;
    }

    public void add(Element2 element) {
        element.setParent(this);
        children.addItem(element);
    }

    public ContainerNode getCurrentLayer() {
        return currentLayer;
    }

    public void setCurrentLayer(ContainerNode value) {
        currentLayer = value;
    }

    /**
     * An open container takes the next polygon or clip record the reader meets.
     */
    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean value) {
        open = value;
    }

    /**
     * A linked container is drawn through the clip it belongs to (by object id), not where it
     * stands in the tree.
     */
    public boolean isLinked() {
        return linked;
    }

    public void setLinked(boolean value) {
        linked = value;
    }

    @Override
    public RectangleF getBoundsInPixels() {
        RectangleF bounds = null;
        for (int i = 0; i < children.size(); i++) {
            RectangleF b = children.get_Item(i).getBoundsInPixels();
            if (b.isEmpty()) {
                continue;
            }
            bounds = bounds == null ? b : RectangleF.union(bounds, b);
        }
        return bounds == null ? new RectangleF() : bounds;
    }
}
