package com.aspose.python.pdf.tagged.logicalstructure.elements.grouping;

import com.aspose.python.pdf.internal.l7t.l0t;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 * Represents TOC element that represents an element containing the entries in a table of contents.
 */
public final class TOCElement extends GroupingElement {
    /**
     * Fixes the structure type to TOC; both arguments go to the base constructor unchanged.
     */
    public TOCElement(TaggedContext taggedContext, l0t engineEntity) {
        super(taggedContext, StructureTypeStandard.TOC, engineEntity);
    }
}
