/*
 * Wraps a page annotation as a block that can be copied to another page at a new vertical
 * position. The constructor records whether the annotation's object number matches a field in the
 * source document's form. drawAt duplicates the annotation's engine object and adds the result to
 * the target page. When the annotation was a form field, it also registers the copy in the
 * catalog's AcroForm entry. Last, it rewrites the copy's Rect so its lower edge sits at y and its
 * height is kept.
 */
package com.aspose.python.pdf.internal.contents;

import com.aspose.python.pdf.Annotation;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

class AnnotationElement extends PageBlock {

    private com.aspose.python.pdf.Annotation annotation;
    /**
     * True when some form field of the source document shares this annotation's object number; it
     * is set only in the constructor and read by drawAt.
     */
    private boolean linkedToForm;

    public AnnotationElement(PageElementCollector context, com.aspose.python.pdf.Annotation annotation) {
        super(context);
        this.annotation = annotation;
        linkedToForm = false;

        // The annotation is a form field when the form holds an object with the same number
        for (com.aspose.python.pdf.WidgetAnnotation annot : context.getPage().getDocument().getForm()) {
            if (annot instanceof com.aspose.python.pdf.Field && ((com.aspose.python.pdf.Field) annot).getEngineObj().getObjectNumber() == annotation.getEngineObj().getObjectNumber()) {
                linkedToForm = true;
            }
        }
    }

    @Override
    public Rectangle getBounds() {
        return annotation.getRect();
    }

    @Override
    protected void drawAt(Page target, double y) {
        // Works on a duplicate made by the target document's default copier, so the Rect edit
        // below is applied to the new annotation.
        Annotation annotation = Annotation.createAnnotation(
                target.getDocument().getDefaultCopier().duplicate(this.annotation.getEngineObj()).toReference(),
                target);
        target.getAnnotations().add(annotation);

        if (linkedToForm) {

            // When the catalog has no AcroForm entry, one is created as an array held behind a
            // reference with the next object number; the copied field is then appended to it.
            if (!target.getDocument().getEngineDoc().getCatalog().toDictionary().hasKey("AcroForm")) {

                PdfArray arr = new PdfArray(TypeHelper.as(target.getDocument().getEngineDoc().getCatalog(), PdfCatalog.class));

                PdfReference rootForm = new PdfReference(TypeHelper.as(target.getDocument().getEngineDoc().getCatalog(), PdfCatalog.class), TypeHelper.as(target.getDocument().getEngineDoc().getCatalog(), PdfCatalog.class).getRegistrar().nextObjectNumber(), 0, arr);
                target.getDocument().getEngineDoc().getCatalog().toDictionary().set("AcroForm", rootForm);
            }
            target.getDocument().getEngineDoc().getCatalog().toDictionary().get("AcroForm").toArray().add(annotation.getEngineObj());
        }

        ContentArray rect = annotation.getEngineDict().get("Rect").toArray();

        // Example: Rect [10 700 110 720] with y = 100 gives a height of 20 and becomes [10 100 110
        // 120]; both x values are kept.
        double rectHeight = rect.get(3).toNumber().toDouble() - rect.get(1).toNumber().toDouble();

        rect.set(1,new PdfNumber(y));
        rect.set(3,new PdfNumber(y + rectHeight));

        annotation.getEngineDict().set("Rect",rect);
    }

}
