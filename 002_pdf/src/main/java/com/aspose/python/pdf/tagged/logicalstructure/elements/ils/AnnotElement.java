package com.aspose.python.pdf.tagged.logicalstructure.elements.ils;

import com.aspose.python.pdf.internal.dashing.ContentItem;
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
    public AnnotElement(TaggedContext taggedContext, ContentItem engineEntity) {
        super(taggedContext, StructureTypeStandard.Annot, engineEntity);
    }
}
