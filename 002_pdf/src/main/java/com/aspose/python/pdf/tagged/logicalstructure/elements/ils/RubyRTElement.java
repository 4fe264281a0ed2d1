/*
 * Pins a final RubyChildElement to the RT structure type, with no fields or overrides of its own.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements.ils;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

public final class RubyRTElement extends RubyChildElement {
    public RubyRTElement(TaggedContext taggedContext, ContentItem engineEntity) {
        // Only the type is chosen here.
        super(taggedContext, StructureTypeStandard.RT, engineEntity);
    }
}
