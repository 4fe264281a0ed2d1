/*
 * Builds a fixed one-page PDF object graph around a caller-supplied content stream. Object 1 is
 * the catalog, which points to the page tree in object 2. That tree lists the single page in
 * object 3, whose contents are object 4 and whose font resources F1 to F12 refer to objects 5 to
 * 16. Each object gets its number before it is added, and the list order matches the numbering.
 * The cross-reference writer in PdfDocument relies on that match, because it assigns offsets by
 * list position.
 */
package com.aspose.python.barcode.internal.pdf;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;

class DocumentFactory {
    /**
     * The content string becomes object 4's stream exactly as given. It must already hold page
     * operators that use the F1 to F12 names and the page space, since nothing here checks or
     * escapes it. Each call builds a fresh list and document.
     */
    static PdfDocument create(String content) {
        GenericList2<PdfObject> objects = new GenericList2();
        PdfObject obj = new PdfObject();
        obj.objectNumber = 1;
        // Catalog: the root that the trailer names with /Root 1 0 R. It points to the page tree as
        // object 2.
        obj.setContent(StringHelper
                .concatAll(new String[] { "<<", "\n", "  /Pages 2 0 R", "\n", "  /Type /Catalog", "\n", ">>" }));
        objects.add(obj);
        obj = new PdfObject();
        obj.objectNumber = 2;
        // Page tree with /Count 1. Its /Kids array must name object 3, and both entries would have
        // to change together if another page were added.
        obj.setContent(StringHelper.concatAll(new String[] { "<<", "\n", "  /Count 1", "\n", "  /Kids [", "\n",
                "    3 0 R", "\n", "  ]", "\n", "  /Type /Pages", "\n", ">>" }));
        objects.add(obj);
        obj = new PdfObject();
        obj.objectNumber = 3;
        // The single page: its content is object 4, its parent is object 2, and its MediaBox is
        // 595 by 842 units. The font dictionary maps F1 to F12 onto objects 5 to 16 in order, so
        // F5, for example, is object 9.
        obj.setContent(StringHelper.concatAll(new String[] { "<<", "\n", "  /Contents 4 0 R", "\n",
                "  /MediaBox [ 0 0 595 842 ]", "\n", "  /Parent 2 0 R", "\n", "  /Resources <<", "\n",
                "    /Font << /F1 5 0 R /F2 6 0 R /F3 7 0 R /F4 8 0 R /F5 9 0 R", "\n",
                " /F6 10 0 R /F7 11 0 R /F8 12 0 R /F9 13 0 R /F10 14 0 R /F11 15 0 R /F12 16 0 R>>",
                "\n", "  >>", "\n", "  /Type /Page", "\n", ">>" }));
        objects.add(obj);
        // The content stream is a PdfStream rather than a PdfObject. Its content field is assigned
        // directly instead of through setContent.
        PdfStream stream = new PdfStream();
        stream.objectNumber = 4;
        stream.content = content;
        objects.add(stream);
        obj = new PdfObject();
        obj.objectNumber = 5;
        // Objects 5 to 16 are twelve standard Type1 fonts, all with WinAnsiEncoding. They come as
        // Helvetica, Times and Courier in four styles each: regular, bold, oblique or italic, then
        // bold oblique or bold italic. So F1 to F4, F5 to F8 and F9 to F12 follow the same style
        // pattern.
        obj.setContent(StringHelper.concatAll(new String[] { "<<", "\n", "  /BaseFont /Helvetica", "\n",
                "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>" }));
        objects.add(obj);
        obj = new PdfObject();
        obj.objectNumber = 6;
        obj.setContent(StringHelper.concatAll(new String[] { "<<", "\n", "  /BaseFont /Helvetica-Bold", "\n",
                "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>" }));
        objects.add(obj);
        obj = new PdfObject();
        obj.objectNumber = 7;
        obj.setContent(StringHelper.concatAll(new String[] { "<<", "\n", "  /BaseFont /Helvetica-Oblique", "\n",
                "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>" }));
        objects.add(obj);
        obj = new PdfObject();
        obj.objectNumber = 8;
        obj.setContent(StringHelper.concatAll(new String[] { "<<", "\n", "  /BaseFont /Helvetica-BoldOblique", "\n",
                "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>" }));
        objects.add(obj);
        obj = new PdfObject();
        obj.objectNumber = 9;
        obj.setContent(StringHelper.concatAll(new String[] { "<<", "\n", "  /BaseFont /Times-Roman", "\n",
                "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>" }));
        objects.add(obj);
        obj = new PdfObject();
        obj.objectNumber = 10;
        obj.setContent(StringHelper.concatAll(new String[] { "<<", "\n", "  /BaseFont /Times-Bold", "\n",
                "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>" }));
        objects.add(obj);
        obj = new PdfObject();
        obj.objectNumber = 11;
        obj.setContent(StringHelper.concatAll(new String[] { "<<", "\n", "  /BaseFont /Times-Italic", "\n",
                "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>" }));
        objects.add(obj);
        obj = new PdfObject();
        obj.objectNumber = 12;
        obj.setContent(StringHelper.concatAll(new String[] { "<<", "\n", "  /BaseFont /Times-BoldItalic", "\n",
                "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>" }));
        objects.add(obj);
        obj = new PdfObject();
        obj.objectNumber = 13;
        obj.setContent(StringHelper.concatAll(new String[] { "<<", "\n", "  /BaseFont /Courier", "\n",
                "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>" }));
        objects.add(obj);
        obj = new PdfObject();
        obj.objectNumber = 14;
        obj.setContent(StringHelper.concatAll(new String[] { "<<", "\n", "  /BaseFont /Courier-Bold", "\n",
                "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>" }));
        objects.add(obj);
        obj = new PdfObject();
        obj.objectNumber = 15;
        obj.setContent(StringHelper.concatAll(new String[] { "<<", "\n", "  /BaseFont /Courier-Oblique", "\n",
                "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>" }));
        objects.add(obj);
        obj = new PdfObject();
        obj.objectNumber = 16;
        obj.setContent(StringHelper.concatAll(new String[] { "<<", "\n", "  /BaseFont /Courier-BoldOblique", "\n",
                "  /Encoding /WinAnsiEncoding", "\n", "  /Subtype /Type1", "\n", "  /Type /Font", "\n", ">>" }));
        objects.add(obj);
        // Only the object list is set here. serialize adds the header, cross-reference table and
        // trailer when the document is written.
        PdfDocument doc = new PdfDocument();
        doc.objects = objects;
        return doc;
    }
}
