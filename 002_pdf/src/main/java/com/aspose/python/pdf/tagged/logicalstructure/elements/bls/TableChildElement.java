package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.AttributeOwnerStandard;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;
import com.aspose.python.pdf.tagged.logicalstructure.elements.StructureElement;

/**
 General element of a table.
*/
public abstract class TableChildElement extends StructureElement
{
    /**
     Initializes a new instance of the {@link TableChildElement} class.

     @param structureType Type of the structure element.
     @param pdfEngineEntity OPC Reference.
    */
    TableChildElement(TaggedContext taggedContext,StructureTypeStandard structureType, ContentItem pdfEngineEntity)
    {
        // Every table child gets the Table attribute owner. TableCellElement writes ColSpan and
        // RowSpan under that same owner.
        super(taggedContext,structureType,pdfEngineEntity,AttributeOwnerStandard.Table);
    }
}
