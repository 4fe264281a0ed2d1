package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 Element of a Document structure that represents a header (title) of the current section.
 Can be formatted by a user.
*/
public final class HeaderElement extends BLSTextElement
{
    /**
     Initializes a new instance of the {@link HeaderElement} class.
     The structure type is {@code StructureTypeStandard.H} without a level.

     @param pdfEngineEntity OPC Reference.
    */
    public HeaderElement(TaggedContext taggedContext,ContentItem pdfEngineEntity)
    {
            // Plain H has no level; use the other constructor for a numbered header.
            super(taggedContext, StructureTypeStandard.H,pdfEngineEntity);
    }

    /** 
     Initializes a new instance of the {@link HeaderElement} class.
     
     @param level The level of the header, appended to the name
     *              (for example, level 1 gives {@code "H1"}).
     @param pdfEngineEntity OPC Reference.
    */
    public HeaderElement(TaggedContext taggedContext, int level,ContentItem pdfEngineEntity)
    {
        // The level is not kept in a field. It reaches the element only as part of the structure
        // type passed to the base class; a level with no standard type (H0, H7) is an H whose
        // tag names the level, mapped to H through the role map.
        super(taggedContext, level < 1 || level > 6 ? StructureTypeStandard.H :
                (StructureTypeStandard.to_StructureTypeStandard(StringHelper
                        .concat(new String[] { StructureTypeStandard.H.toString(), Int32.toString(level) }))),pdfEngineEntity);
        if (pdfEngineEntity == null && (level < 1 || level > 6))
            setTag(StringHelper.concat(new String[] { StructureTypeStandard.H.toString(), Int32.toString(level) }));
    }
}
