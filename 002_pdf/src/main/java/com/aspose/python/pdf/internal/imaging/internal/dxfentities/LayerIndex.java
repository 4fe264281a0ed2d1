package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * The layer index (LAYER_INDEX, code 54): its time stamp (40, AcDbIndex) and, per layer, the layer
 * name (8), the handle of its entity list (360) and the number of entities in it (90), kept as
 * three lists in the same order.
 */
public class LayerIndex extends CadEntity2 {
    private final DoubleProperty scale;
    private final ObjectList<StringTag> layers = new ObjectList<StringTag>();
    private final ObjectList<StringTag> colors = new ObjectList<StringTag>();
    private final ObjectList<EntityItem> entries = new ObjectList<EntityItem>();

    public LayerIndex() {
        setEntityType(54);
        this.scale = (DoubleProperty) TagFactory.create(40, this, "AcDbIndex");
    }

    public final double getScale() {
        return scale.hasValue() ? scale.getValue().doubleValue() : 0.0;
    }

    public final ObjectList<StringTag> getLayers() {
        return layers;
    }

    public final ObjectList<StringTag> getColors() {
        return colors;
    }

    public final ObjectList<EntityItem> getEntries() {
        return entries;
    }
}
