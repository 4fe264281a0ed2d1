package com.aspose.python.pdf.tagged.logicalstructure.elements.ils;

import com.aspose.python.pdf.Annotation;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.internal.l7t.l2l;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.l10l;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;
import com.aspose.python.pdf.tagged.logicalstructure.elements.OBJRElement;

/**
 * Represents base class for ILS elements that provide access to the annotations of a document
 * {@link AnnotElement}, {@link LinkElement}
 */
public abstract class AnnotationElement extends ILSElement {
    /**
     * Starts as an empty list rather than null, so callers can add annotations directly; lt()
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

    AnnotationElement(TaggedContext taggedContext, StructureTypeStandard structureType, com.aspose.python.pdf.internal.l7t.l0t engineEntity) {
        super(taggedContext, structureType, engineEntity);
    }

    // Writes the alternate text into each annotation and links it into the structure tree through an OBJR child.
    @Override
    protected void lt() {
        super.lt();

        if (this.annotations != null) {
            for (Annotation annotation : this.annotations) {
                // Contents is replaced only when l10l.lf is false for the alternate text;
                // otherwise the annotation keeps its own content.
                if (!l10l.lf(getAlternateDescriptions()))
                    annotation.getEngineDict().lI("Contents", new l2l(getTrailer(), getAlternateDescriptions(), 12));

                // Registers this element in the parent tree and stores the returned value as the
                // annotation's struct parent, so the annotation points back here.
                InternalHelper.setStructParent(annotation, getTaggedContent().getStructTreeRootElement().registrationObjectInParentTree(getElementEngine().getEngineObject()));
                // Each annotation gets its own OBJR child whose Obj entry references it, so an
                // annotation listed twice gets two children.
                OBJRElement objrElement = new OBJRElement(getElementEngine().getTaggedContext(), null);
                objrElement.getElementEngine().getEngineDictionary().lI("Obj", annotation.getEngineObj());
                appendChild(objrElement);
            }
        }
    }
}
