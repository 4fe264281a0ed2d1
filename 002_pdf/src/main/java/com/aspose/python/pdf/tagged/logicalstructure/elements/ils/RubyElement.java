package com.aspose.python.pdf.tagged.logicalstructure.elements.ils;

import com.aspose.python.pdf.internal.l7t.l0t;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

public final class RubyElement extends ILSElement {
    /**
     * Type Ruby; it extends ILSElement directly, with no text handling.
     */
    public RubyElement(TaggedContext taggedContext, l0t engineEntity) {
        super(taggedContext, StructureTypeStandard.Ruby, engineEntity);
    }
}
