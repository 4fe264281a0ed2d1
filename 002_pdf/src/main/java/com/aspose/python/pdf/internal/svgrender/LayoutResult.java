package com.aspose.python.pdf.internal.svgrender;

import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.html.drawing.Page;
import com.aspose.python.pdf.internal.html.drawing.Size;
import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.html.rendering.IDevice;
import com.aspose.python.pdf.internal.html.rendering.RenderingOptions;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.svglayout.DrawTarget;

/**
 * The layout of an SVG document: its layers (one per page; an SVG document lays out on one page)
 * and the page size, taken from the options' page setup (the first page if set, else the left
 * page, else any page) or given. Drawing it renders the document on that page.
 */
public class LayoutResult implements RenderTree {
    private final LayerSet layers = new LayerSet();
    private final Size pageSize;

    public LayoutResult(RenderingOptions options) {
        Page page = options.getPageSetup().getFirstPage() != null ? options.getPageSetup().getFirstPage()
                : options.getPageSetup().getLeftPage() != null ? options.getPageSetup().getLeftPage()
                : options.getPageSetup().getAnyPage();
        this.pageSize = page.getSize();
    }

    public LayoutResult(Size pageSize) {
        this.pageSize = pageSize;
    }

    public LayerSet getLayerSet() {
        return layers;
    }

    public LayoutLayer getLayer(int index) {
        return layers.layers[index];
    }

    public Size getPageSize() {
        return pageSize;
    }

    @Override
    public void draw(DrawTarget target) {
        IDevice device = target.getDevice();
        device.beginDocument(target.getDocument());
        device.beginPage(new SizeF((float) pageSize.getWidth().getValue(UnitType.PT), (float) pageSize.getHeight().getValue(UnitType.PT)));
        for (LayoutLayer layer : layers.layers)
            layer.draw(device);
        device.endPage();
        device.endDocument();
    }

    /**
     * The layers of the layout.
     */
    public static class LayerSet {
        private final LayoutLayer[] layers = {new LayoutLayer()};

        /**
         * The layers an area of the layout falls on: the one page.
         */
        public LayoutLayer[] select(RectangleF area) {
            return layers.clone();
        }
    }
}
