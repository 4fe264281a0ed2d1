package com.aspose.python.pdf.tagged.logicalstructure.elements.grouping;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 * Represents Private element that represents an element containing inline-level structure elements that are not described by the PDF standard.
 */
public final class PrivateElement extends GroupingElement {
    /**
     * Fixes the structure type to Private; taggedContext and engineEntity go to the base
     * constructor unchanged.
     */
    public PrivateElement(TaggedContext taggedContext, ContentItem engineEntity) {
        super(taggedContext, StructureTypeStandard.Private, engineEntity);
    }
}
