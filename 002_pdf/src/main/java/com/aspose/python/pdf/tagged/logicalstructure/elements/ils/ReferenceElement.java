/*
 * Pins a final ILS element to the Reference structure type; it holds no fields of its own.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements.ils;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

public final class ReferenceElement extends ILSElement {
    public ReferenceElement(TaggedContext taggedContext, ContentItem engineEntity) {
        // Only the type is chosen here; all other behavior comes from ILSElement.
        super(taggedContext, StructureTypeStandard.Reference, engineEntity);
    }
}
