package com.aspose.python.pdf.internal.imaging.internal.layers;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * A LAYER_FILTER object: the layers a filter selects.
 */
public class LayerFilter extends CadEntity2 {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
