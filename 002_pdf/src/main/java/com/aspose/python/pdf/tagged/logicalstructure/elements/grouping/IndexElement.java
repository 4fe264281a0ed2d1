/*
 * Pins a final grouping element to the Index structure type, adding no state or behavior beyond
 * what GroupingElement provides.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements.grouping;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 * Represents Index element that represents standard structure element for Index.
 */
public final class IndexElement extends GroupingElement {
    public IndexElement(TaggedContext taggedContext, ContentItem engineEntity) {
        // The type argument is fixed here; the context and engine item pass through unchanged.
        super(taggedContext, StructureTypeStandard.Index, engineEntity);
    }
}
