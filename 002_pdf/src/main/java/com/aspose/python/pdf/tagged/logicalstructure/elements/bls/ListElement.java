package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.AttributeOwnerStandard;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 Lists organize items into blocks that usually have a typical list format.
 This element is used as a logical container for list items ({@link ListLIElement}s).
*/
public final class ListElement extends BLSElement
{
    /**
     Initializes a new instance of the {@link ListElement} class.

     @param pdfEngineEntity OPC Reference.
    */
    public ListElement(TaggedContext taggedContext,ContentItem pdfEngineEntity)
    {
        // Only the list container passes the List attribute owner. Its LI, Lbl and LBody children
        // are built without one.
        super(taggedContext, StructureTypeStandard.L, pdfEngineEntity, AttributeOwnerStandard.List);
    }
}
