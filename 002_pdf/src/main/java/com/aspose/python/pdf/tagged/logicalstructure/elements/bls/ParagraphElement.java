package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 Element that represents a paragraph.
*/
public final class ParagraphElement extends BLSTextElement
{
    /**
     Initializes a new instance of the {@link ParagraphElement} class.

    @param pdfEngineEntity OPC Reference.
    */
    public ParagraphElement(TaggedContext taggedContext,ContentItem pdfEngineEntity)
    {
        // The type is always P. Text and formatting come from BLSTextElement, whose fragment
        // exists from construction.
        super(taggedContext,StructureTypeStandard.P, pdfEngineEntity);
    }
}
