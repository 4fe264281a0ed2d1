package com.aspose.python.pdf.tagged.logicalstructure.elements.grouping;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 * Represents TOC element that represents an element containing the entries in a table of contents.
 */
public final class TOCElement extends GroupingElement {
    /**
     * Fixes the structure type to TOC; both arguments go to the base constructor unchanged.
     */
    public TOCElement(TaggedContext taggedContext, ContentItem engineEntity) {
        super(taggedContext, StructureTypeStandard.TOC, engineEntity);
    }
}
