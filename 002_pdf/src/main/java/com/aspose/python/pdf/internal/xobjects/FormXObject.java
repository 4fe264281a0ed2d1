package com.aspose.python.pdf.internal.xobjects;

import com.aspose.python.pdf.internal.content2.FontResourceData;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.resources.Resources;

/**
 * A form XObject: its content stream, the matrix from form space to the space it is drawn in
 * (Matrix; identity when absent), its bounding box (BBox: llx lly urx ury) and the resources its
 * content uses (its own Resources, else those in force where it was found).
 */
public class FormXObject extends XObject {
    private final Resources resources;

    /**
     * @param resources the resources in force where the form is used (for a form without its own)
     */
    public FormXObject(PdfStream stream, Resources resources) {
        super(stream);
        this.resources = resources;
    }

    public ContentArray getMatrix() {
        ContentItem matrix = getStream().getDictionary().find("Matrix");
        if (matrix != null && matrix.toArray() != null && matrix.toArray().size() >= 6) {
            return matrix.toArray();
        }
        return PdfObjectFactory.createArray(getStream().getCatalog(), new double[] { 1, 0, 0, 1, 0, 0 });
    }

    /**
     * The bounding box; an empty box at the origin when the form gives none.
     */
    public ContentArray getBBox() {
        ContentItem box = getStream().getDictionary().find("BBox");
        if (box != null && box.toArray() != null && box.toArray().size() >= 4) {
            return box.toArray();
        }
        return PdfObjectFactory.createArray(getStream().getCatalog(), new double[] { 0, 0, 0, 0 });
    }

    public FontResourceData getResources() {
        ContentItem own = getStream().getDictionary().find("Resources");
        if (own != null && own.toDictionary() != null) {
            return PdfObjectFactory.createFontResource(own.toDictionary());
        }
        return new FontResourceData(this.resources,
                this.resources.getRegistry() == null ? null : this.resources.getRegistry().getDocument());
    }
}
