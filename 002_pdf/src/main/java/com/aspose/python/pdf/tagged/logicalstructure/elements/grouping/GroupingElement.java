package com.aspose.python.pdf.tagged.logicalstructure.elements.grouping;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;
import com.aspose.python.pdf.tagged.logicalstructure.elements.StructureElement;

/**
 * Represents base class of grouping structure elements.
 * Grouping structure elements can be used as a container to group other elements
 */
public abstract class GroupingElement extends StructureElement {
    /**
     * Public so each final subclass here can supply its own StructureTypeStandard; the abstract
     * class itself cannot be instantiated directly.
     */
    public GroupingElement(TaggedContext taggedContext, StructureTypeStandard structureType, ContentItem engineEntity) {
        super(taggedContext, structureType, engineEntity);
    }
}
