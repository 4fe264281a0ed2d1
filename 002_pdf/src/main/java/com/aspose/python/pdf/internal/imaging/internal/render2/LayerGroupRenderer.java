/*
 * Renders the visible layers of a container in iteration order, handing each to renderElement and
 * skipping any layer named "Master Desktop".
 */
package com.aspose.python.pdf.internal.imaging.internal.render2;

import com.aspose.python.pdf.internal.imaging.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.ms.System.RenderingContext;
import com.aspose.python.pdf.internal.layers.LayerContainer;
import com.aspose.python.pdf.internal.layers.Layer;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class LayerGroupRenderer extends com.aspose.python.pdf.internal.imaging.internal.ms.System.ElementRenderer<LayerContainer> {
    public LayerGroupRenderer(LayerContainer element1) {
        super(element1);
    }

    @Override
    public void render(RenderingContext renderingContext) {
        Iterator iterator = element.getLayers().iterator();
        try {
            while (iterator.hasNext()) {
                Layer layer = (Layer) iterator.next();
                // Hidden layers are skipped whatever their name; the name test uses equals, so it
                // is exact and case sensitive.
                if (layer.isVisible() && !"Master Desktop".equals(layer.getName())) {
                    renderElement(renderingContext, layer);
                }
            }
        } finally {
            // Runs even if rendering a layer throws, disposing the iterator when it implements
            // Disposable.
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
