package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.EmptyPdfCatalog;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.names.FontNameChecker;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 * Adds a hide action.
 */
public class HideAction extends PdfAction {
    /**
     * Gets or sets a value indicating whether specified annotations are
     * hidden.
     */
    public boolean isHidden() {
        // A missing "H" entry reads as hidden.
        ContentItem item = this.getActionDict().getValue("H");
        if (item != null) {
            return item.asBoolean().getValue();
        }
        return true;
    }

    /**
     * Gets or sets a value indicating whether specified annotations are
     * hidden.
     */
    public void setHidden(boolean value) {
        this.getActionDict().updateValue("H", new PdfBoolean(value));
    }

    /**
     * Initializes a new instance of the HideAction class.
     * @param annotation Annotation hide.
     */
    public HideAction(Annotation annotation) {
        this(annotation, true);
    }

    /**
     * Initializes a new instance of the HideAction class.
     * @param annotation Annotation hide.
     * @param isHidden Hide flag.
     */
    public HideAction(Annotation annotation, boolean isHidden) {
        com.aspose.python.pdf.internal.dashing.PdfObjectRef page = annotation.getPage().getEnginePage();
        this.setActionDict(new PdfDictionary(page));
        this.getActionDict().addValue("S", new PdfName2(FontNameChecker.getName(8)));
        // The target refers to the annotation's own object when it has one. Otherwise it refers to
        // the annotation's full name as a string.
        if (annotation.getEngineObj() != null) {
            this.getActionDict().addValue("T", annotation.getEngineObj());
        } else {
            this.getActionDict().addValue("T",
                    new PdfString(page, annotation.getFullName()));
        }
        this.getActionDict().addValue("H", new PdfBoolean(isHidden));
    }

    /**
     * Initializes a new instance of the HideAction class.
     * @param fieldName Name of field, specified annotations will be hidden.
     */
    public HideAction(String fieldName) {
        this(fieldName, true);
    }

    /**
     * Initializes a new instance of the HideAction class.
     * @param fieldName Name of field, specified annotations will be hidden.
     * @param isHidden Hide flag.
     */
    public HideAction(String fieldName, boolean isHidden) {
        // A lone field name has no document to belong to, so the shared empty catalog owns the
        // dictionary.
        EmptyPdfCatalog catalog = EmptyPdfCatalog.getInstance();
        this.setActionDict(new PdfDictionary(catalog));
        this.getActionDict().addValue("S", new PdfName2(FontNameChecker.getName(8)));
        this.getActionDict().addValue("T", new PdfString(catalog, fieldName));
        this.getActionDict().addValue("H", new PdfBoolean(isHidden));
    }

    /**
     * Initializes a new instance of the HideAction class.
     * @param annotations Annotations are to hide.
     */
    public HideAction(Annotation[] annotations) {
        this(annotations, true);
    }

    /**
     * Initializes a new instance of the HideAction class.
     * @param annotations Annotations are to hide or show.
     * @param isHidden Hide flag.
     */
    public HideAction(Annotation[] annotations, boolean isHidden) {
        PdfCatalog catalog;
        // An empty array uses the shared empty catalog. Otherwise the first annotation's
        // dictionary owns the action.
        if (annotations.length > 0) {
            catalog = TypeHelper.castTo(annotations[0].getEngineDict(),
                    PdfCatalog.class);
        } else {
            catalog = EmptyPdfCatalog.getInstance();
        }
        this.setActionDict(new PdfDictionary(catalog));
        this.getActionDict().addValue("S", new PdfName2(FontNameChecker.getName(8)));
        PdfArray array = new PdfArray(catalog);
        // Targets keep the order of the given annotations.
        for (Annotation i : annotations) {
            if (i.getEngineObj() != null) {
                array.add((ContentItem) i.getEngineObj());
            } else {
                array.add((ContentItem) new PdfString(i.getPage().getEnginePage(), i.getFullName()));
            }
        }
        this.getActionDict().addValue("T", array);
        this.getActionDict().addValue("H", new PdfBoolean(isHidden));
    }

    /**
     * Initializes a new instance of the HideAction class.
     * @param names Fields names are to hide.
     */
    public HideAction(String[] names) {
        this(names, true);
    }

    /**
     * Initializes a new instance of the HideAction class.
     * @param names Fields names are to hide.
     * @param isHidden Hide flag.
     */
    public HideAction(String[] names, boolean isHidden) {
        EmptyPdfCatalog catalog = EmptyPdfCatalog.getInstance();
        this.setActionDict(new PdfDictionary(catalog));
        this.getActionDict().addValue("S", new PdfName2(FontNameChecker.getName(8)));
        PdfArray array = new PdfArray(catalog);
        for (String i : names) {
            array.add((ContentItem) new PdfString(catalog, i));
        }
        this.getActionDict().addValue("T", array);
        this.getActionDict().addValue("H", new PdfBoolean(isHidden));
    }

    /**
     * Initializes a new instance of the HideAction class.
     * @param engineObj Engine representation of the action.
     */
    HideAction(PdfDictionary engineObj) {
        // An existing dictionary is wrapped as is, with no entries added or checked.
        this.setActionDict(engineObj);
    }
}
