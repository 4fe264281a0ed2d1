package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.sorting.SortEntitiesTable;

/**
 * Each createSerializer call returns a new SortEntitiesTable; nothing is cached here.
 */
public class DxfObjectCode75 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new SortEntitiesTable();
    }
}
