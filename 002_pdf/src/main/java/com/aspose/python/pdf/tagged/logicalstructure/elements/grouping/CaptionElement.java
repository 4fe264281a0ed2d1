package com.aspose.python.pdf.tagged.logicalstructure.elements.grouping;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 * Represents Caption element that represents a caption, which can be a title or brief explanation of the contents of a table or figure.
 */
public final class CaptionElement extends GroupingElement {
    /**
     * Fixes the structure type to Caption; taggedContext and engineEntity go to the base
     * constructor unchanged.
     */
    public CaptionElement(TaggedContext taggedContext, ContentItem engineEntity) {
        super(taggedContext, StructureTypeStandard.Caption, engineEntity);
    }
}
