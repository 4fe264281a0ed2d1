package com.aspose.python.pdf.tagged.logicalstructure.elements.grouping;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 * Represents Part element that represents a grouping element that can be used to divide a document into distinct parts or sections.
 */
public final class PartElement extends GroupingElement {
    /**
     * Fixes the structure type to Part; taggedContext and engineEntity go to the base constructor
     * unchanged.
     */
    public PartElement(TaggedContext taggedContext, ContentItem engineEntity) {
        super(taggedContext, StructureTypeStandard.Part, engineEntity);
    }
}
