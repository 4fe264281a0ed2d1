package com.aspose.python.pdf.tagged.logicalstructure.elements.ils;

import com.aspose.python.pdf.internal.l7t.l0t;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

public final class RubyRTElement extends RubyChildElement {
    /**
     * Type RT; it is a RubyChildElement rather than an ILSElement.
     */
    public RubyRTElement(TaggedContext taggedContext, l0t engineEntity) {
        super(taggedContext, StructureTypeStandard.RT, engineEntity);
    }
}
