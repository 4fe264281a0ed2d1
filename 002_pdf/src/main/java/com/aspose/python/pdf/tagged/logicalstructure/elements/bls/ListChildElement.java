package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;
import com.aspose.python.pdf.tagged.logicalstructure.elements.StructureElement;

/**
 General element of a list.
*/
public abstract class ListChildElement extends StructureElement
{
    /**
     Initializes a new instance of the {@link ListChildElement} class.

     @param structureType Type of the structure element.
     @param pdfEngineEntity OPC Reference.
    */
    ListChildElement(TaggedContext taggedContext,StructureTypeStandard structureType,ContentItem pdfEngineEntity)
    {
        // Unlike TableChildElement, this calls the base constructor without an attribute owner
        // argument. LI, Lbl and LBody elements all go through it.
        super(taggedContext, structureType,pdfEngineEntity);
    }
}
