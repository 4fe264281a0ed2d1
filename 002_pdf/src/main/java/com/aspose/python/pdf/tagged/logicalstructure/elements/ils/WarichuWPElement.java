/*
 * Pins a final WarichuChildElement to the WP structure type, with no fields or overrides of its
 * own.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements.ils;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

public final class WarichuWPElement extends WarichuChildElement {
    public WarichuWPElement(TaggedContext taggedContext, ContentItem engineEntity) {
        // Only the type is chosen here; context and engine item pass through.
        super(taggedContext, StructureTypeStandard.WP, engineEntity);
    }
}
