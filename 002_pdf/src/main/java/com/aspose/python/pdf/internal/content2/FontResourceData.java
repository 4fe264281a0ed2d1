package com.aspose.python.pdf.internal.content2;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.resources.Resources;
import com.aspose.python.pdf.internal.xref.XrefRegistry;

/**
 * The fonts of a Resources dictionary, as a document's font collection keeps them: the Font
 * category, the dictionary around it (in which a missing category is put) and the document the
 * resources belong to. New font objects are made in the resources' object table.
 */
public class FontResourceData implements PdfCatalog {
    private final Resources resources;
    private final Context context;

    /**
     * @param document the API document the resources belong to (null when they have none)
     */
    public FontResourceData(Resources resources, Object document) {
        this.resources = resources;
        this.context = new Context(document);
    }

    /** The resources the fonts are kept in, by category. */
    public Resources getResources() {
        return resources;
    }

    /** The Font category: the fonts by resource name; null while the resources have none. */
    public PdfDictionary getDictionary() {
        return resources.getFonts();
    }

    /** Puts an entry (such as the Font category) into the Resources dictionary. */
    public void put(String key, ContentItem value) {
        resources.set(key, value);
    }

    /** Takes an entry (such as the Font category) out of the Resources dictionary. */
    public void remove(String key) {
        resources.getDictionary().remove(key);
    }

    /** The object table of the document the resources belong to (as the API Resources.getOwnerDocument()). */
    public XrefRegistry getOwnerDocument() {
        return resources.getRegistry();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public XrefRegistry getRegistry() {
        return resources.getRegistry();
    }

    /** What the resources are read in: the document they belong to. */
    public static final class Context {
        private final Object document;

        Context(Object document) {
            this.document = document;
        }

        public Object getDocument() {
            return document;
        }
    }
}
