package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.AttributeOwnerStandard;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;
import com.aspose.python.pdf.tagged.logicalstructure.elements.StructureElement;

/**
*Element from Block-Level Structure group.
*/
public abstract class BLSElement extends StructureElement
{
    /** 
     Initializes a new instance of the {@link BLSElement} class without an attribute owner.
     
     @param structureType Type of the structure element. 
     @param pdfEngineEntity OPC Reference. 
    */
    BLSElement(TaggedContext taggedContext,StructureTypeStandard structureType, ContentItem pdfEngineEntity)
    {
        // The attribute owner is passed as null, so this form supplies no owner for attributes
        // when the element is created.
        super(taggedContext, structureType, pdfEngineEntity, null);
    }

    /** 
     Initializes a new instance of the {@link BLSElement} class.
     
     @param structureType Type of the structure element. 
     @param attributeOwner Owner of the attributes which will be appended to the element. 
     @param pdfEngineEntity OPC Reference. 
    */
    BLSElement(TaggedContext taggedContext, StructureTypeStandard structureType, ContentItem pdfEngineEntity,
                      AttributeOwnerStandard attributeOwner)
    {
        // Forwards the owner unchanged; ListElement uses this form to attach the List owner.
        super(taggedContext, structureType, pdfEngineEntity, attributeOwner);
    }
}
