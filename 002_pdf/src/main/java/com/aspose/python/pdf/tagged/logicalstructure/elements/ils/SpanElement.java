/*
 * Pins a final ILSTextElement to the Span structure type, inheriting lazy text-state creation and
 * text appending.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements.ils;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

public final class SpanElement extends ILSTextElement {
    public SpanElement(TaggedContext taggedContext, ContentItem engineEntity) {
        // Only the type is chosen here.
        super(taggedContext, StructureTypeStandard.Span, engineEntity);
    }
}
