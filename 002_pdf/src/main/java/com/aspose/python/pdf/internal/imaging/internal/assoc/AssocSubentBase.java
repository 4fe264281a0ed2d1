package com.aspose.python.pdf.internal.imaging.internal.assoc;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;

/**
 * The common part of the sub-entity managers: the persistent sub-entity ids (90), in order.
 */
public abstract class AssocSubentBase extends CadEntity2 {
    private final ObjectList<IntTag> handles = new ObjectList<IntTag>();

    public final ObjectList<IntTag> getHandles() {
        return handles;
    }
}
