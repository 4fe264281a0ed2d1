package com.aspose.python.pdf.tagged.logicalstructure.elements.grouping;

import com.aspose.python.pdf.internal.l7t.l0t;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 * Represents Index element that represents standard structure element for Index.
 */
public final class IndexElement extends GroupingElement {
    /**
     * Fixes the structure type to Index; both arguments go to the base constructor unchanged.
     */
    public IndexElement(TaggedContext taggedContext, l0t engineEntity) {
        super(taggedContext, StructureTypeStandard.Index, engineEntity);
    }
}
