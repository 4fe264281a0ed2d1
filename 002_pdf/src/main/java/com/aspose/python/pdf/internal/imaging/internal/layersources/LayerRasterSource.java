package com.aspose.python.pdf.internal.imaging.internal.layersources;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The stage of ColorBlender's final chain between the base layer's renderer and the canvas writer.
 * The renderer (a LayerRenderer with the layer's blend key and opacity) has already composed the
 * layer over the canvas pixels it was handed, so this stage passes the composed block on unchanged:
 * the layer and the canvas bounds it is made with add nothing to it.
 */
public class LayerRasterSource implements ArgbPixelProcessor
{
    public LayerRasterSource(PsdLayer layer, Rectangle2 canvasBounds)
    {
    }

    @Override
    public void process(Rectangle2 region, int[] colors8, Point2 size, Point2 start)
    {
    }
}
