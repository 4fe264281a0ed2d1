/*
 * Pins a final RubyChildElement to the RP structure type, with no fields or overrides of its own.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements.ils;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

public final class RubyRPElement extends RubyChildElement {
    public RubyRPElement(TaggedContext taggedContext, ContentItem engineEntity){
        // Only the type is chosen here.
        super(taggedContext, StructureTypeStandard.RP, engineEntity);
    }
}
