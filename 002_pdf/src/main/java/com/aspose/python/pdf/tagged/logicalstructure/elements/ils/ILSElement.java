/*
 * Abstract base shared by the ILS structure elements; it adds nothing to StructureElement except
 * restricting who may extend it.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements.ils;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;
import com.aspose.python.pdf.tagged.logicalstructure.elements.StructureElement;

public abstract class ILSElement extends StructureElement {
    /**
     * Package-private, so only classes in this package can subclass it; the structure type is
     * forwarded unchanged.
     */
    ILSElement(TaggedContext taggedContext, StructureTypeStandard structureType, ContentItem engineEntity) {
        super(taggedContext, structureType, engineEntity);
    }
}
