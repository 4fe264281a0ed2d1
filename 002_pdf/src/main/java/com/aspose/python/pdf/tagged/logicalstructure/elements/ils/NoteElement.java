/*
 * Pins a final ILSTextElement to the Note structure type and gives notes built without an engine
 * item a generated id.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements.ils;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

public final class NoteElement extends ILSTextElement {
    public NoteElement(TaggedContext taggedContext, ContentItem engineEntity) {
        super(taggedContext, StructureTypeStandard.Note, engineEntity);
        // generateId runs only when engineEntity is null; passing an engine item skips it.
        if (engineEntity == null)
            generateId();
    }
}
