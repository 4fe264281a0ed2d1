package com.aspose.python.pdf.tagged.logicalstructure.elements.grouping;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 * Represents Art element that represents an intended to be pure artifact. It may be ignored by tools for structural content extraction.
 */
public final class ArtElement extends GroupingElement {
    /**
     * Passes StructureTypeStandard.Art so the base class tags this element as Art; engineEntity is
     * forwarded unchanged.
     */
    public ArtElement(TaggedContext taggedContext, ContentItem engineEntity) {
        super(taggedContext, StructureTypeStandard.Art, engineEntity);
    }
}
