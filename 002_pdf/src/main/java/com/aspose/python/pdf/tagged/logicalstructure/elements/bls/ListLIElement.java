package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 Item of a list.
 It should be used only inside the {@link ListElement}.
*/
public final class ListLIElement extends ListChildElement
{
    /**
     Initializes a new instance of the {@link ListLIElement} class.

     @param pdfEngineEntity OPC Reference.
    */
    public ListLIElement(TaggedContext taggedContext,ContentItem pdfEngineEntity)
    {
            // The type is always LI. Nothing here checks that the parent is a ListElement, so the
            // caller controls placement.
            super(taggedContext,StructureTypeStandard.LI, pdfEngineEntity);
    }
}
