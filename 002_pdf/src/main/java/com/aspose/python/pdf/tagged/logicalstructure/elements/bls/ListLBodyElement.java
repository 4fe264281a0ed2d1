package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/** 
 Element of list that contains the body of a list item, described by the {@link ListLblElement}.
*/
public final class ListLBodyElement extends ListChildElement
{
    /** 
     Initializes a new instance of the {@link ListLBodyElement} class.
     
     @param pdfEngineEntity OPC Reference. 
    */
    public ListLBodyElement(TaggedContext taggedContext,ContentItem pdfEngineEntity)
    {
            // The type is always LBody, so callers supply only the context and the engine entity.
            super(taggedContext,StructureTypeStandard.LBody,pdfEngineEntity);
    }
}
