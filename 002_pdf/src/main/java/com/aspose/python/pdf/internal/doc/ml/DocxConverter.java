/*
 * Converts a binary document into a DOCX package. The stream overload opens the input in an
 * OutputContext, loads a DocumentModel from it, and passes that model to the second overload. That
 * overload fills a ContentTypesPackage part by part through an OpenXmlDocumentWriter: document,
 * numbering, styles, fonts, settings and properties, then content types. It then normalizes the
 * package and saves it to the output stream.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.opc.ContentTypesPackage;
import com.aspose.python.pdf.internal.packaging.PackageUtils;
import com.aspose.python.pdf.internal.model.DocumentModel;
import com.aspose.python.pdf.internal.docbin.OutputContext;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

    public class DocxConverter {
    public static void convert(Stream docStream, Stream docxStream){
        OutputContext outContext = new OutputContext();
        outContext.open(docStream);

        DocumentModel ml = new DocumentModel();
        ml.load(outContext);

        DocxConverter.convert(ml, docxStream);
    }
    public static void convert(DocumentModel ml, Stream docxStream){
        // NamespacesManager is a singleton, so setting its type here changes shared state for
        // everything that uses it, not only this conversion.
        NamespacesManager.getInstance().setType(1);


        ContentTypesPackage pckg = new ContentTypesPackage();

        OpenXmlDocumentWriter writer = new OpenXmlDocumentWriter(pckg);


        Wdocument doc = new Wdocument();
        doc.getBody().setHideWxSect(true);
        writer.writeDocument(ml);

        Wnumbering numbering = new Wnumbering();
        numbering.accept(ml);
        writer.writeNumbering(numbering);

        Wstyles styles = new Wstyles();
        styles.accept(ml);
        writer.writeStyles(styles);


        Wfonts fontsTable = new Wfonts();
        fontsTable.accept(ml, writer);

        writer.writeFontTable(fontsTable);

        writer.writeSettings();
        writer.writeWebSettings();
        writer.writeCore();
        writer.writeApp(ml.getProperties());


        writer.writeContentTypes();
        ml.finish();

        // The package is normalized only after every part and the content types are written, and
        // before it is saved.
        PackageUtils.normalize(pckg, false);

        pckg.save(docxStream);
    }
}
