package com.aspose.python.pdf.tagged.logicalstructure.elements.ils;

import com.aspose.python.pdf.Annotation;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;
import com.aspose.python.pdf.tagged.logicalstructure.elements.OBJRElement;

/**
 * Represents base class for ILS elements that provide access to the annotations of a document
 * {@link AnnotElement}, {@link LinkElement}
 */
public abstract class AnnotationElement extends ILSElement {
    /**
     * Starts as an empty list rather than null, so callers can add annotations directly; finishContent()
     * still checks for null.
     */
    private GenericList<Annotation> annotations = new GenericList<Annotation>();

    public final GenericList<Annotation> getAnnotations() {
        return annotations;
    }

    private String alternateDescriptions;

    /**
     * Gets or sets alternate descriptive text
     * The alternate descriptive text, will be written to corresponding annotations' content.
     * Use this property, if annotations might have no content.
     *
     * @return value
     */
    public final String getAlternateDescriptions() {
        return alternateDescriptions;
    }

    public final void setAlternateDescriptions(String value) {
        alternateDescriptions = value;
    }

    AnnotationElement(TaggedContext taggedContext, StructureTypeStandard structureType, ContentItem engineEntity) {
        super(taggedContext, structureType, engineEntity);
    }

    // Writes the alternate text into each annotation and links it into the structure tree through an OBJR child.
    @Override
    protected void finishContent() {
        super.finishContent();

        if (this.annotations != null) {
            for (Annotation annotation : this.annotations) {
                // Contents is replaced only when the alternate text is not empty;
                // otherwise the annotation keeps its own content.
                if (!StringHelper.isNullOrEmpty(getAlternateDescriptions()))
                    annotation.getEngineDict().set("Contents", new PdfString(getTrailer(), getAlternateDescriptions()));
                // An annotation registered by an earlier save keeps its key and its OBJR child.
                if (InternalHelper.getStructParent(annotation) >= 0)
                    continue;

                // Registers this element in the parent tree and stores the returned value as the
                // annotation's struct parent, so the annotation points back here.
                InternalHelper.setStructParent(annotation, getTaggedContent().getStructTreeRootElement().registrationObjectInParentTree(getElementEngine().getEngineObject()));
                // Each annotation gets its own OBJR child whose Obj entry references it, so an
                // annotation listed twice gets two children.
                OBJRElement objrElement = new OBJRElement(getElementEngine().getTaggedContext(), null);
                objrElement.getElementEngine().getEngineDictionary().set("Obj", annotation.getEngineObj());
                appendChild(objrElement);
            }
        }
    }
}
