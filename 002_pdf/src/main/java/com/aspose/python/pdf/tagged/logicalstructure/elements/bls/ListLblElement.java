package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 Designation (label) of a list item.
*/
public final class ListLblElement extends ListChildElement
{

    /**
     Initializes a new instance of the {@link ListLblElement} class.

     @param pdfEngineEntity OPC Reference.
    */
    public ListLblElement(TaggedContext taggedContext,ContentItem pdfEngineEntity)
    {
        // The type is always Lbl. It holds the item's label, which is kept apart from its LBody
        // content.
        super(taggedContext,StructureTypeStandard.Lbl,pdfEngineEntity);
    }

}
