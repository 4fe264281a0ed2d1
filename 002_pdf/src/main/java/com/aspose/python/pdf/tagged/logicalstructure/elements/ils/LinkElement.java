package com.aspose.python.pdf.tagged.logicalstructure.elements.ils;

import com.aspose.python.pdf.Hyperlink;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.l203t.ElementContent;
import com.aspose.python.pdf.internal.l203t.ElementTextStates;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;
import com.aspose.python.pdf.tagged.logicalstructure.elements.Element;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ITextElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.MCRElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.StructureTextState;

/**
 * Represents Link element that represents a link's element and describes the association between location of the link and it's destination.
 * Usually, an ILS Link element represents either a Form Field or an annotation.
 * This element contain one or more child object elements.
 */
public final class LinkElement extends AnnotationElement implements ITextElement {
    private StructureTextState structureTextState;

    private Hyperlink hyperlink;

    public final Hyperlink getHyperlink() {
        return hyperlink;
    }

    public final void setHyperlink(Hyperlink value) {
        hyperlink = value;
    }

    public LinkElement(TaggedContext taggedContext, ContentItem engineEntity) {
        super(taggedContext, StructureTypeStandard.Link, engineEntity);
        // Only a newly created link, with no engineEntity, gets its initial text state from ElementTextStates.createLinkTextState;
        // a loaded link gets none here.
        if (engineEntity == null)
            getStructureTextState().update(ElementTextStates.createLinkTextState());

        // lj() appends to this list, so it must be non-null before lj() runs.
        this.mcrElements = new GenericList<MCRElement>();
    }

    @Override
    public final StructureTextState getStructureTextState() {
        if (structureTextState == null)
            structureTextState = new StructureTextState();

        return structureTextState;
    }

    @Override
    public final void setText(String value) {
        ElementContent.appendText(this, value);
    }

    // Binds the hyperlink to this element and to every newly created MCR descendant.
    @Override
    protected void build() {
        super.build();
        // Without a hyperlink, nothing is bound and the MCR list is left untouched.
        if (this.hyperlink != null) {
            this.hyperlink.setLinkElement(this);
            collectMcrElements();
            for (MCRElement mcrElement : this.mcrElements) {
                mcrElement.setHyperlink(this.hyperlink);
            }
        }
    }

    private GenericList<MCRElement> mcrElements;

    private void collectMcrElements() {
        collectMcrElements(null);
    }

    private void collectMcrElements(Element element) {
        // Null means start from this link's own children; the recursion then walks every
        // descendant depth-first.
        for (Element item : element == null ? getChildElements() : element.getChildElements()) {
            if (TypeHelper.isInstance(item, MCRElement.class)) {
                MCRElement childMcrElement = TypeHelper.asType(item, MCRElement.class);
                // Only created MCR elements are collected; other MCR elements are not given this
                // hyperlink.
                if (childMcrElement.isCreatedElement())
                    this.mcrElements.addItem(childMcrElement);
            }
            // Recurses into every child, MCR elements included, so nested MCR elements at any
            // depth are reached.
            collectMcrElements(item);
        }
    }
}
