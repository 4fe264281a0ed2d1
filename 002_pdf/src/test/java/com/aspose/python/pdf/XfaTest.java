/*
 * xfaForm uses PDFBox to build a one-page PDF in memory, with the XFA packets and, for a static
 * form, one AcroForm field. Each test opens those bytes as a Document and reads or writes values
 * through getForm().getXFA() or facades.Form. It then saves to a byte array and opens a new
 * Document from it, so every check after the save reads what was written, not the in-memory state.
 */
package com.aspose.python.pdf;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.cos.COSString;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/** A caller reads and writes the field values an XFA form keeps in its datasets packet. */
public class XfaTest {
    /**
     * Each pair is a packet name at an even index followed by its XML at the next odd index. The
     * template declares Name and City, but the datasets hold a value only for Name (Ada).
     */
    private static final String[] PACKETS = {
            "preamble", "<xdp:xdp xmlns:xdp=\"http://ns.adobe.com/xdp/\">",
            "template", "<template xmlns=\"http://www.xfa.org/schema/xfa-template/3.3/\"><subform name=\"form1\">"
                    + "<field name=\"Name\"/><field name=\"City\"/></subform></template>",
            "datasets", "<xfa:datasets xmlns:xfa=\"http://www.xfa.org/schema/xfa-data/1.0/\"><xfa:data>"
                    + "<form1><Name>Ada</Name></form1></xfa:data></xfa:datasets>",
            "postamble", "</xdp:xdp>"};

    /**
     * A one-page PDF whose AcroForm holds the XFA packets as an array of names and streams; a static
     * form also holds the text field form1[0].Name[0] there.
     */
    private static byte[] xfaForm(boolean isStatic) throws IOException {
        try (PDDocument pdf = new PDDocument()) {
            pdf.addPage(new PDPage());
            COSArray fields = new COSArray();
            // The static form gets a parent field form1[0] with one text widget Name[0], so the
            // field's full name is form1[0].Name[0], matching the XFA path.
            if (isStatic) {
                COSDictionary parent = new COSDictionary();
                parent.setString(COSName.T, "form1[0]");
                COSDictionary widget = new COSDictionary();
                widget.setItem(COSName.TYPE, COSName.ANNOT);
                widget.setItem(COSName.SUBTYPE, COSName.WIDGET);
                widget.setItem(COSName.FT, COSName.TX);
                widget.setString(COSName.T, "Name[0]");
                // PDRectangle takes x, y, width and height, giving a box from (100, 600) to (300,
                // 620).
                widget.setItem(COSName.RECT, new org.apache.pdfbox.pdmodel.common.PDRectangle(100, 600, 200, 20).getCOSArray());
                widget.setItem(COSName.PARENT, parent);
                widget.setItem(COSName.P, pdf.getPage(0).getCOSObject());
                parent.setItem(COSName.KIDS, new COSArray(java.util.List.of(widget)));
                fields.add(parent);
                // The widget sits both in the parent's Kids and in the page's Annots, so it serves
                // as the field and as the page's annotation.
                pdf.getPage(0).getCOSObject().setItem(COSName.ANNOTS, new COSArray(java.util.List.of(widget)));
            }
            COSArray xfa = new COSArray();
            // i steps by 2 to take one name and content pair at a time. The name goes in before
            // its stream, keeping the array's order of name, stream.
            for (int i = 0; i < PACKETS.length; i += 2) {
                COSStream packet = pdf.getDocument().createCOSStream();
                try (OutputStream out = packet.createOutputStream()) {
                    out.write(PACKETS[i + 1].getBytes(StandardCharsets.UTF_8));
                }
                xfa.add(new COSString(PACKETS[i]));
                xfa.add(packet);
            }
            COSDictionary acroForm = new COSDictionary();
            acroForm.setItem(COSName.FIELDS, fields);
            // No COSName constant is used for the XFA entry, so the name is made with getPDFName.
            acroForm.setItem(COSName.getPDFName("XFA"), xfa);
            pdf.getDocumentCatalog().getCOSObject().setItem(COSName.ACRO_FORM, acroForm);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            pdf.save(out);
            return out.toByteArray();
        }
    }

    @Test
    void readsAndWritesDatasetsValues() throws IOException {
        Document document = new Document(new ByteArrayInputStream(xfaForm(false)));
        XFA xfa = document.getForm().getXFA();
        // The field names follow the template's order, each part carrying an [0] index.
        assertArrayEquals(new String[]{"form1[0].Name[0]", "form1[0].City[0]"}, xfa.getFieldNames());
        assertEquals("Ada", xfa.get_Item("form1[0].Name[0]"));
        // City is declared in the template but has no data node, so its value is null.
        assertNull(xfa.get_Item("form1[0].City[0]"));

        xfa.set_Item("form1[0].Name[0]", "Grace");
        // The short name form1.City, without indices, reaches the same field that is read back
        // below as form1[0].City[0].
        xfa.set_Item("form1.City", "London");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        document.save(saved);

        XFA reopened = new Document(new ByteArrayInputStream(saved.toByteArray())).getForm().getXFA();
        assertEquals("Grace", reopened.get_Item("form1[0].Name[0]"));
        assertEquals("London", reopened.get_Item("form1[0].City[0]"));
    }

    /** XFA data set through facades.Form takes the place of the form's data, and the saved form reads it. */
    @Test
    void xfaDataFromAStreamReplacesTheFormsData() throws IOException {
        Document document = new Document(new ByteArrayInputStream(xfaForm(false)));
        com.aspose.python.pdf.facades.Form form = new com.aspose.python.pdf.facades.Form(document);
        // The stream replaces the whole datasets packet, so both Name and City come from it.
        form.setXfaData(new ByteArrayInputStream(("<xfa:datasets xmlns:xfa=\"http://www.xfa.org/schema/xfa-data/1.0/\">"
                + "<xfa:data><form1><Name>Grace</Name><City>Rome</City></form1></xfa:data></xfa:datasets>")
                .getBytes(StandardCharsets.UTF_8)));
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        document.save(saved);

        XFA reopened = new Document(new ByteArrayInputStream(saved.toByteArray())).getForm().getXFA();
        assertEquals("Grace", reopened.get_Item("form1[0].Name[0]"));
        assertEquals("Rome", reopened.get_Item("form1[0].City[0]"));
    }

    /**
     * A field of a static XFA form filled through facades.Form keeps its value in the XFA data too; the form has
     * no config packet, which XFA leaves optional.
     */
    @Test
    void fillingAStaticFormsFieldSetsItsXfaData() throws IOException {
        Document document = new Document(new ByteArrayInputStream(xfaForm(true)));
        // The form built with an AcroForm field is read as FormType.Static.
        assertEquals(FormType.Static, document.getForm().getType());
        assertEquals(true, new com.aspose.python.pdf.facades.Form(document).fillField("form1[0].Name[0]", "Hank"));
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        document.save(saved);

        Document reopened = new Document(new ByteArrayInputStream(saved.toByteArray()));
        // After the fill, the value appears both in the AcroForm field and in the XFA data of the
        // reopened document.
        assertEquals("Hank", ((Field) reopened.getForm().get("form1[0].Name[0]")).getValue());
        assertEquals("Hank", reopened.getForm().getXFA().get_Item("form1[0].Name[0]"));
    }
}
