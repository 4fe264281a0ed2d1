/*
 * Gives ILS elements text support: each element lazily builds its own StructureTextState, and text
 * written through setText is handed to ElementContent.appendText together with the element itself.
 * Code, Note, Quote and Span extend this class and inherit both behaviors unchanged, since both
 * methods are final.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements.ils;

import com.aspose.python.pdf.internal.l203t.ElementContent;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ITextElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.StructureTextState;

public abstract class ILSTextElement extends ILSElement implements ITextElement {
    /**
     * Stays null until getStructureTextState is first called, so elements whose text state is
     * never read allocate none.
     */
    private StructureTextState structureTextState;

    ILSTextElement(TaggedContext taggedContext, StructureTypeStandard structureType, ContentItem engineEntity) {
        // Unlike LinkElement, no initial text state is applied here, whatever the engine item.
        super(taggedContext, structureType, engineEntity);
    }

    @Override
    public final StructureTextState getStructureTextState() {
        // Created on first access; later calls return the same instance, so updates made through
        // it persist on the element.
        if (structureTextState == null)
            structureTextState = new StructureTextState();

        return structureTextState;
    }

    @Override
    public final void setText(String value) {
        // Text handling is delegated to ElementContent.appendText, with this element passed as the target.
        ElementContent.appendText(this, value);
    }
}
