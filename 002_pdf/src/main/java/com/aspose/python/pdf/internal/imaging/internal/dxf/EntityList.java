package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntity;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;

/**
 * The entities of a drawing or of a block, in drawing order.
 */
public class EntityList extends ObjectList<DxfEntity> implements DeepCloneable {
    /**
     * A new list holding the same entities; the entities themselves are not copied.
     */
    @Override
    public final Object deepClone() {
        EntityList result = new EntityList();
        for (DxfEntity item : this) {
            result.addItem(item);
        }
        return result;
    }
}
