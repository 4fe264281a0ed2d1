/*
 * Stamps one page of a source document onto target pages by turning it into a form XObject and
 * drawing that form on each target. The source page is given directly or opened from a file or
 * stream; in that case the stamp owns the document and close disposes it. put builds the form or
 * reuses the cached one, then scales and shifts it to the stamp size. It registers the form in the
 * page resources, draws it, copies the source page's URI links and merges its structure.
 * resetState drops the cached form so the next put builds a new one.
 */
package com.aspose.python.pdf;


import com.aspose.python.pdf.facades.StructTreeMerger;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.cidfont.FontProgramRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.operators.SelectFont;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PdfPageStamp extends Stamp {
    public Page getPdfPage() {
        return pdfPage;
    }

    public void setPdfPage(Page value) {
        pdfPage = value;
    }

    public PdfPageStamp(Page pdfPage) {
        // The font registry of the source page's document is made up front (getInstance makes a
        // document's registry on first use). The file and stream constructors do not do this.
        this.pdfPage = pdfPage;
        FontProgramRegistry.getInstance(pdfPage.ownerDocument.getEngineDoc().getDocument());
    }

    /**
     * Operators are copied into a list before clearing, since clear empties the collection being
     * read. Updates stay suppressed throughout and resume in finally, even if re-adding fails.
     */
    private void normalizeOperators(OperatorCollection operators) {
        operators.suppressUpdate();
        try {
            List<Operator> items = new ArrayList<Operator>();
            Iterator<Operator> iterator = operators.iterator();
            while (iterator.hasNext()) {
                Operator op = iterator.next();
                items.add(op);
            }
            operators.clear();
            operators.add(items);
        } finally {
            operators.resumeUpdate();
        }
    }

    /** The stream's decoded contents. */
    private byte[] readStreamBytes(PdfStream contentStream) {
        return contentStream.getData();
    }

    /**
     * Checks each adjacent byte pair for CR followed by LF. Masking with 0xFF reads the signed
     * bytes as 0 to 255. Stopping at length - 1 keeps i + 1 in range, so streams of zero or one
     * byte give false.
     */
    private boolean containsCrLf(PdfStream contentStream) {
        byte[] bytes = readStreamBytes(contentStream);
        for (int i = 0; i < bytes.length - 1; i++) {
            if (((int) (bytes[i]) & 0xFF) == '\r' && (((int) (bytes[i + 1]) & 0xFF) == '\n'))
                return true;
        }
        return false;
    }

    /**
     * A single stream is scanned directly, and an array of content items is searched recursively
     * until the first hit. An item that is neither gives false.
     */
    private boolean hasCrLf(ContentItem contentItem) {
        if (contentItem.toStream() != null) {
            return containsCrLf(contentItem.toStream());
        } else {
            ContentArray ca = contentItem.toArray();
            if (ca != null) {
                Iterator<ContentItem> iterator = ca.iterator();
                while (iterator.hasNext()) {
                    ContentItem ci = iterator.next();
                    if (hasCrLf(ci))
                        return true;
                }
            }
            return false;
        }
    }

    /**
     * Rewrites the form's operators as normalizeOperators does, but only when its content stream
     * holds a CR LF pair; otherwise the form is left untouched.
     */
    private void normalizeFormOperators(XForm form) {

        if (!containsCrLf(form.engineObj.asStream()))
            return;

        OperatorCollection operators = form.getContents();
        operators.suppressUpdate();
        try {
            List<Operator> items = new ArrayList<Operator>();
            Iterator<Operator> iterator = operators.iterator();
            while (iterator.hasNext()) {
                Operator op = iterator.next();
                items.add(op);
            }
            operators.clear();
            operators.add(items);
        } finally {
            operators.resumeUpdate();
        }
    }

    private Page pdfPage;

    @Override
    public void put(Page page) {
        // Each put is bracketed by start and end operation; the finally block ends it even when a
        // step throws.
        Document.startOperation();
        try {
            // The form is built once and reused for every page until resetState, except below
            // version 1.3, where each page takes a new form whose fonts move into that page's
            // resources. With size optimization it is built through the document's copier.
            if (stampForm == null || page.ownerDocument.getEngineDoc().getVersion() < 1.3) {
                if (page.ownerDocument.getOptimizeSize()) {
                    stampForm = XForm.createNewForm(getPdfPage(), TypeHelper.as(page.getEnginePage(), PdfCatalog.class), page.ownerDocument.getDefaultCopier());
                } else {
                    stampForm = XForm.createFormFromPage(getPdfPage(), TypeHelper.as(page.getEnginePage(), PdfCatalog.class));
                }
                initEngineForm(stampForm.engineObj);
            }
            normalizeFormOperators(stampForm);
            // a width or height set shrinks or stretches the page's drawing to that size; the page's
            // region (its box, BBox) is moved to the form's origin, where the stamp is placed
            Rectangle size = pdfPage.getRect();
            double scaleX = getWidth() > 0 ? getWidth() / size.getWidth() : 1;
            double scaleY = getHeight() > 0 ? getHeight() / size.getHeight() : 1;
            // Example: a source rect from (10, 20) to (210, 120) with width 100 and no height
            // gives scaleX 0.5, scaleY 1 and the matrix (0.5, 0, 0, 1, -5, -20). That maps the
            // corner (10, 20) to (0, 0).
            stampForm.setMatrix(new Matrix(scaleX, 0, 0, scaleY, -size.getLLX() * scaleX, -size.getLLY() * scaleY));

            readStreamBytes(stampForm.engineObj.asStream());

            // reset form name to null before adding into form array
            stampForm.setName(null);
            // addFormToPage receives the name the form holds after being added here.
            page.getResources().getForms().add(stampForm);
            addFormToPage(page, stampForm.getName());

            if (page.ownerDocument.getEngineDoc().getVersion() < 1.3) {
                //Code for Acrobat version < 1.3
                mergeFontResources(page, stampForm);
            }

            copyLinkAnnotations(getPdfPage().getAnnotations(), page);

            StructTreeMerger.mergePageStructure(getPdfPage(), page, stampForm);

        } finally {
            Document.endOperation();
        }
    }

    /**
     * Walks the contents 1-based and swaps each SelectFont naming fontName for a new SelectFont
     * with newFontName and the same size. Other operators stay as they are.
     */
    private void replaceFontName(XForm form, String fontName, String newFontName) {

        for (int i = 1; i <= form.getContents().size(); i++) {
            Operator op = form.getContents().get_Item(i);
            if ((op instanceof SelectFont) && StringHelper.areEqual(TypeHelper.as(op, SelectFont.class).getName(), fontName))
                form.getContents().set_Item(i, new SelectFont(newFontName, TypeHelper.as(op, SelectFont.class).getSize()));
        }
    }

    /**
     * Besides the base state, drops the cached form so the next put builds it again from the
     * source page.
     */
    @Override
    void resetState() {
        super.resetState();

        stampForm = null;
    }

    private XForm stampForm = null;

    /**
     * Acts only when both the form's and the page's resources have a Font dictionary; otherwise
     * the form keeps its fonts.
     */
    private void mergeFontResources(Page pdfPage, XForm stampForm) {


        PdfDictionary dictForm = stampForm.getResources().getEngineDict();
        PdfDictionary dictPdf = pdfPage.getResources().getEngineDict();

        if (dictForm != null && dictPdf != null) {
            if (dictForm.containsKey("Font") && dictPdf.containsKey("Font")) {
                PdfDictionary fontForm = dictForm.get("Font").toDictionary();
                PdfDictionary fontPdf = dictPdf.get("Font").toDictionary();

                if (fontForm != null && fontPdf != null) {
                    Iterator<String> iterator = fontForm.getKeys().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (fontPdf.containsKey(key)) // If key already exist in pdf document
                        {
                            // Create New Entry with different name
                            String newName;
                            // Takes the first suffix free in both the page and the form fonts. For
                            // example, if F1 and F1_1 both exist, the new name is F1_2.
                            for (int i = 1; fontPdf.containsKey(newName = StringHelper.concat(new Object[]{key, "_", Integer.valueOf(i)})) || fontForm.containsKey(newName); i++) ;

                            // Replace font name that used as operator's parameter
                            // And add new font dictionary to Page's font dictionary
                            replaceFontName(stampForm, key, newName);

                            // The page gets the form's font entry under the new name, matching the
                            // renamed SelectFont operators.
                            fontPdf.put(newName, fontForm.get(key));
                        } else {
                            fontPdf.put(key, fontForm.get(key));
                        }
                    }
                    // fonts were moved to the page resources
                    dictForm.remove("Font");
                }
            }
        }
    }

    /**
     * Only link annotations whose action is a GoToURIAction are copied. Each copy is a new
     * LinkAnnotation on the target page with the source rectangle, a new action with the same URI,
     * and the source's name, highlighting, border, color, flags, z-index and margin.
     */
    private void copyLinkAnnotations(AnnotationCollection srcAnnotations, Page dstPage) {
        for (Annotation annotation : srcAnnotations) {
            LinkAnnotation link = TypeHelper.as(annotation, LinkAnnotation.class);
            if (link == null)
                continue;
            GoToURIAction action = TypeHelper.as(link.getAction(), GoToURIAction.class);
            if (action == null)
                continue;
            final LinkAnnotation linkCopy = new LinkAnnotation(dstPage, link.getRect());
            linkCopy.setName(annotation.getName());
            linkCopy.setAction(new GoToURIAction(action.getURI()));
            linkCopy.setHighlighting(link.getHighlighting());
            linkCopy.setBorder(annotation.getBorder());
            linkCopy.setColor(annotation.getColor());
            linkCopy.setFlags(annotation.getFlags());
            linkCopy.setZIndex(annotation.getZIndex());
            linkCopy.setMargin(annotation.getMargin());
            dstPage.getAnnotations().add(linkCopy);
        }
    }

    /**
     * The rectangle starts at (0, 0), and a width or height that is not positive falls back to the
     * source page's. For example, a 612 by 792 page with width 306 gives a rectangle 306 wide and
     * 792 high.
     */
    @Override
    Rectangle getStampRect() {
        Rectangle rect = pdfPage.getRect();
        return new Rectangle(0, 0, getWidth() > 0 ? getWidth() : rect.getWidth(), getHeight() > 0 ? getHeight() : rect.getHeight());
    }

    /**
     * Opens the file as a new document owned by this stamp and takes page pageNo from it; close
     * disposes that document.
     */
    public PdfPageStamp(String fileName, int pageNo) {
        this.document = new Document(fileName);
        pdfPage = this.document.getPages().get_Item(pageNo);
    }

    PdfPageStamp(Stream streamFile, int pageNo) {
        this.document = new Document(streamFile);
        pdfPage = this.document.getPages().get_Item(pageNo);
    }

    /**
     * Wraps the Java stream with Stream.fromJava, then opens it as the Stream constructor does.
     */
    public PdfPageStamp(InputStream streamFile, int pageNo)  {
        this(Stream.fromJava(streamFile), pageNo);
    }

    /**
     * Set only by the file and stream constructors; null for a stamp built from a Page.
     */
    private IDocument document;

    /**
     * Disposes the owned document if there is one and clears the field, so a second call does
     * nothing.
     */
    public void close() {
        if (document != null) {
            document.dispose();
        }

        document = null;
    }
}
