package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.Field;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller fills a text field of a PDF form with the Form facade; the saved file's form holds the value. */
public class FormTest {
    @Test
    void fillsTextFieldThatReopenedDocumentHolds() throws IOException {
        Form form = new Form(new ByteArrayInputStream(withTextField("name")));
        assertTrue(form.fillField("name", "Hello form"));
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        form.save(saved);

        Document document = new Document(new ByteArrayInputStream(saved.toByteArray()));
        assertEquals("Hello form", ((Field) document.getForm().get("name")).getValue());
        assertEquals("Hello form", new Form(document).getField("name"));
    }

    /** gs-two.pdf with an empty text field of the name on its first page, written by another program (PDFBox). */
    private static byte[] withTextField(String name) throws IOException {
        try (PDDocument document = Loader.loadPDF(resource("gs-two.pdf"))) {
            PDAcroForm form = new PDAcroForm(document);
            document.getDocumentCatalog().setAcroForm(form);
            PDTextField field = new PDTextField(form);
            field.setPartialName(name);
            PDAnnotationWidget widget = field.getWidgets().get(0);
            widget.setRectangle(new PDRectangle(100, 600, 200, 30));
            widget.setPage(document.getPage(0));
            document.getPage(0).getAnnotations().add(widget);
            form.getFields().add(field);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);
            return out.toByteArray();
        }
    }
}
