package com.aspose.python.pdf.facades;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller restyles a filled field with the form editor; the saved form holds the chosen font. */
public class FormEditorTest {
    /** py-form.pdf (mkform.py) with its AcroForm's DR blanked out: the form has no default resources. */
    static byte[] formWithoutDefaultResources() throws IOException {
        String pdf = new String(resource("py-form.pdf"), StandardCharsets.ISO_8859_1);
        String dr = " /DR << /Font << /Helv 4 0 R /ZaDb 15 0 R >> >>";
        assertTrue(pdf.contains(dr));
        return pdf.replace(dr, " ".repeat(dr.length())).getBytes(StandardCharsets.ISO_8859_1);
    }

    @Test
    void decoratesFieldWithStandardFontOnFormWithoutDefaultResources() throws IOException {
        Form form = new Form(new ByteArrayInputStream(formWithoutDefaultResources()));
        form.fillField("name", "Alice");
        ByteArrayOutputStream filled = new ByteArrayOutputStream();
        form.save(filled);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FormEditor editor = new FormEditor(new ByteArrayInputStream(filled.toByteArray()), out);
        FormFieldFacade facade = new FormFieldFacade();
        facade.setFont(FontStyle.Courier);
        facade.setFontSize(14);
        editor.setFacade(facade);
        editor.decorateField("name");
        // zip has no appearance either, so no font can be registered: it keeps its font name, takes the size.
        editor.decorateField("zip");
        editor.save();

        try (PDDocument document = Loader.loadPDF(out.toByteArray())) {
            COSDictionary fonts = document.getDocumentCatalog().getAcroForm().getDefaultResources().getCOSObject()
                    .getCOSDictionary(COSName.FONT);
            String name = document.getDocumentCatalog().getAcroForm().getField("name").getCOSObject()
                    .getString(COSName.DA).split(" ")[0].substring(1);
            assertEquals("Courier", fonts.getCOSDictionary(COSName.getPDFName(name)).getNameAsString(COSName.BASE_FONT));
            assertTrue(document.getDocumentCatalog().getAcroForm().getField("zip").getCOSObject().getString(COSName.DA)
                    .startsWith("/Helv 14 Tf"));
        }
    }

    /** Removing a field of a tree takes it off its parent, and removing a group takes all its fields' widgets off the page. */
    @Test
    void removesFieldsOfAFieldTree() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FormEditor editor = new FormEditor(new ByteArrayInputStream(FormTest.withFieldTree()), out);
        editor.removeField("form1[0].#subform[0].City[0]");
        editor.save();
        assertArrayEquals(new String[]{"form1[0].#subform[0].Name[0]"}, new Form(new ByteArrayInputStream(out.toByteArray())).getFieldNames());

        out.reset();
        editor = new FormEditor(new ByteArrayInputStream(FormTest.withFieldTree()), out);
        editor.removeField("form1[0]");
        editor.save();
        try (PDDocument document = Loader.loadPDF(out.toByteArray())) {
            assertEquals(0, document.getPage(0).getAnnotations().size());
        }
    }

    /** A group that names its fields' type (/FT /Tx) is decorated with its fields, each drawn with its own value. */
    @Test
    void decoratesFieldTreeWhoseGroupNamesTheType() throws IOException {
        ByteArrayOutputStream tree = new ByteArrayOutputStream();
        try (PDDocument document = Loader.loadPDF(FormTest.withFieldTree())) {
            document.getDocumentCatalog().getAcroForm().getFields().get(0).getCOSObject().setName(COSName.FT, "Tx");
            document.save(tree);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FormEditor editor = new FormEditor(new ByteArrayInputStream(tree.toByteArray()), out);
        FormFieldFacade facade = new FormFieldFacade();
        facade.setFontSize(9);
        editor.setFacade(facade);
        editor.decorateField(FieldType.Text);
        editor.save();

        try (PDDocument document = Loader.loadPDF(out.toByteArray())) {
            PDAppearanceStream name = document.getDocumentCatalog().getAcroForm().getField("form1[0].#subform[0].Name[0]")
                    .getWidgets().get(0).getNormalAppearanceStream();
            assertTrue(new String(name.getContentStream().toByteArray(), StandardCharsets.ISO_8859_1).contains("(Ada)"));
        }
    }
}
