package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.TextFragment;
import com.aspose.python.pdf.internal.l203t.ElementContent;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ITextElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.StructureTextState;

/**
*Block-Level structure element which has some text and can be formatted by a user.
*/
public abstract class BLSTextElement extends BLSElement implements ITextElement
{
    /**
     * Created together with the element, so the getter below returns a fragment even before any
     * text has been set.
     */
    private TextFragment textFragment = new TextFragment();
    private StructureTextState structureTextState;

    public final TextFragment getTextFragment() {
        return textFragment;
    }

    BLSTextElement(TaggedContext taggedContext,StructureTypeStandard structureType, ContentItem pdfEngineEntity)
    {
        super(taggedContext, structureType, pdfEngineEntity);
    }


    /**
    Gets a reference to an instance of the class {@link StructureTextState} that is used to format text in this element.
    The instance is created on first access.
    */
    @Override
    public final StructureTextState getStructureTextState()
    {
        // The first call creates the state and later calls return that same instance, so
        // formatting set through it is kept.
        if (structureTextState == null)
            structureTextState = new StructureTextState();
        return structureTextState;
    }

    /**
     Sets a text of an element of structure.
     
     @param value  The text. 
    */
    @Override
    public final void setText(String value)
    {
        // TableCellElement passes its text through the same call.
        ElementContent.appendText(this, value);
    }
}
