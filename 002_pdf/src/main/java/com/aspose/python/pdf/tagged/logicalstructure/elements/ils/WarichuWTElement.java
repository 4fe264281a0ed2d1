package com.aspose.python.pdf.tagged.logicalstructure.elements.ils;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 * Warichu text (WT) structure element.
 */
public final class WarichuWTElement extends WarichuChildElement {

    /**
     * Ctor
     * @param taggedContext tagged context
     * @param entity PDF engine entity
     */
    public WarichuWTElement(TaggedContext taggedContext, ContentItem entity) {
        // The structure type is always WT here, so callers supply only the tagged context and
        // engine entity.
        super(taggedContext, StructureTypeStandard.WT, entity);
    } 
}
