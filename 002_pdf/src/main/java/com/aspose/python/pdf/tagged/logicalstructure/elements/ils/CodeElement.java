/*
 * Pins a final ILSTextElement to the Code structure type, so it inherits lazy text-state creation
 * and text appending.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements.ils;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

public final class CodeElement extends ILSTextElement {
    public CodeElement(TaggedContext taggedContext, ContentItem engineEntity) {
        // Only the type is chosen here.
        super(taggedContext, StructureTypeStandard.Code, engineEntity);
    }
}
