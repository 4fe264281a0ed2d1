package com.aspose.python.pdf.tagged.logicalstructure.elements.grouping;

import com.aspose.python.pdf.internal.l7t.l0t;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 * Represents NonStruct element that represents invisible grouping element.
 */
public final class NonStructElement extends GroupingElement {
    /**
     * Fixes the structure type to NonStruct; both arguments go to the base constructor unchanged.
     */
    public NonStructElement(TaggedContext taggedContext, l0t engineEntity) {
        super(taggedContext, StructureTypeStandard.NonStruct, engineEntity);
    }
}
