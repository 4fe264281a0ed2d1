/*
 * Pins a final grouping element to the NonStruct structure type, adding no state or behavior
 * beyond what GroupingElement provides.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements.grouping;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 * Represents NonStruct element that represents invisible grouping element.
 */
public final class NonStructElement extends GroupingElement {
    public NonStructElement(TaggedContext taggedContext, ContentItem engineEntity) {
        // The type argument is fixed here; the context and engine item pass through unchanged.
        super(taggedContext, StructureTypeStandard.NonStruct, engineEntity);
    }
}
