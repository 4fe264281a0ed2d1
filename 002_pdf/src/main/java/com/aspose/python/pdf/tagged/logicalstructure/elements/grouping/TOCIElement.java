package com.aspose.python.pdf.tagged.logicalstructure.elements.grouping;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 * Represents TOCI element that represents an item within the Table of Contents structure element.
 */
public final class TOCIElement extends GroupingElement {
    /**
     * Fixes the structure type to TOCI; both arguments go to the base constructor unchanged.
     */
    public TOCIElement(TaggedContext taggedContext, ContentItem engineEntity) {
        super(taggedContext, StructureTypeStandard.TOCI, engineEntity);
    }
}
