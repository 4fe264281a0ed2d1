package com.aspose.python.pdf.tagged.logicalstructure.elements.ils;

import com.aspose.python.pdf.internal.l7t.l0t;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 * Represents Annot element that ILS represents an annot element. {@link com.aspose.python.pdf.Annotation}.
 */
public final class AnnotElement extends AnnotationElement {
    /**
     * Uses the Annot type; alternate text and annotation registration are inherited from
     * AnnotationElement.
     */
    public AnnotElement(TaggedContext taggedContext, l0t engineEntity) {
        super(taggedContext, StructureTypeStandard.Annot, engineEntity);
    }
}
