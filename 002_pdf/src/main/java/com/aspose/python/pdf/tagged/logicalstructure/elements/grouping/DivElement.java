/*
 * Pins a final grouping element to the Div structure type, adding no state or behavior beyond what
 * GroupingElement provides.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements.grouping;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 * Represents Div element that represents a generic block-level structure element.
 */
public final class DivElement extends GroupingElement {
    public DivElement(TaggedContext taggedContext, ContentItem engineEntity) {
        // The type argument is fixed here; the context and engine item pass through unchanged.
        super(taggedContext, StructureTypeStandard.Div, engineEntity);
    }
}
