package com.aspose.python.pdf.tagged.logicalstructure.elements.grouping;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 * Represents Sect element that represents a grouping element containing a heading, introduction of the section as well as possible other structure elements grouped into subsections.
 */
public final class SectElement extends GroupingElement {
    /**
     * Fixes the structure type to Sect; taggedContext and engineEntity are passed to the base
     * constructor unchanged.
     */
    public SectElement(TaggedContext taggedContext, ContentItem engineEntity) {
        super(taggedContext, StructureTypeStandard.Sect, engineEntity);
    }
}
