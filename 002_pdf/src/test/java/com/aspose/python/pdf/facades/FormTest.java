package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.DateField;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.Field;
import com.aspose.python.pdf.Rectangle;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDNonTerminalField;
import org.apache.pdfbox.pdmodel.interactive.form.PDRadioButton;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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

    /** A date field given 25 December reads back the date it wrote in its day/month/year format. */
    @Test
    void dateFieldReadsBackADayAboveTwelve() {
        Document document = new Document();
        DateField field = new DateField(document.getPages().add(), new Rectangle(100, 600, 200, 630));
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(2024, java.util.Calendar.DECEMBER, 25);
        field.setValue_DateField_New(date.getTime());
        assertEquals("25/12/2024", field.getValue());
        assertEquals(date.getTime(), field.getValue_DateField_New());
    }

    /**
     * gs-form.pdf (ghostscript pdfmark) holds two text fields, name and city (Paris), and a check
     * box, agree, each field its own widget, without P: listing, checking and exporting the form
     * do not recurse into the field itself, and the XFDF it writes fills another copy.
     */
    @Test
    void ownWidgetFieldsAreListedCheckedExportedAndImported() throws IOException {
        Form form = new Form(new ByteArrayInputStream(resource("gs-form.pdf")));
        assertArrayEquals(new String[]{"name", "city", "agree"}, form.getFieldNames());
        assertTrue(form.fillField("agree", true));
        ByteArrayOutputStream xfdf = new ByteArrayOutputStream();
        form.exportXfdf(xfdf);

        Form other = new Form(new ByteArrayInputStream(resource("gs-form.pdf")));
        other.importXfdf(new ByteArrayInputStream(xfdf.toByteArray()));
        assertEquals("Yes", other.getField("agree"));
        assertEquals("Paris", other.getField("city"));
    }

    /** A second widget added to a field that is its own widget leaves both widgets on the page. */
    @Test
    void aSecondWidgetOfAnOwnWidgetFieldKeepsTheFirstOnThePage() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("py-form.pdf")));
        Field name = (Field) document.getForm().get("name");
        document.getForm().addFieldAppearance(name, 1, new com.aspose.python.pdf.Rectangle(100, 200, 200, 220));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(out);
        try (PDDocument saved = Loader.loadPDF(out.toByteArray())) {
            List<PDAnnotationWidget> widgets = saved.getDocumentCatalog().getAcroForm().getField("name").getWidgets();
            assertEquals(2, widgets.size());
            for (PDAnnotationWidget widget : widgets) {
                assertTrue(saved.getPage(0).getAnnotations().stream().anyMatch(a -> a.getCOSObject() == widget.getCOSObject()));
            }
        }
    }

    /** Flattening draws the typed and the stored values into the page and leaves no field on the page or in the form. */
    @Test
    void flattenedFormShowsTheValuesAndHoldsNoFields() throws IOException {
        Form form = new Form(new ByteArrayInputStream(resource("gs-form.pdf")));
        form.fillField("name", "Alice");
        form.flattenAllFields();
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        form.save(saved);

        try (PDDocument document = Loader.loadPDF(saved.toByteArray())) {
            String text = new PDFTextStripper().getText(document);
            assertTrue(text.contains("Alice") && text.contains("Paris"), text);
            assertEquals(0, document.getPage(0).getAnnotations().size());
            assertEquals(0, document.getDocumentCatalog().getAcroForm().getFields().size());
        }
    }

    /** A hidden field (F 2), which the page does not show, is not drawn into it by flattening, but taken off too. */
    @Test
    void flatteningLeavesAHiddenFieldOut() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-form.pdf")));
        document.getForm().get("city").setFlags(2);
        Form form = new Form(document);
        form.flattenAllFields();
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        form.save(saved);

        try (PDDocument flat = Loader.loadPDF(saved.toByteArray())) {
            assertFalse(new PDFTextStripper().getText(flat).contains("Paris"));
            assertEquals(0, flat.getPage(0).getAnnotations().size());
        }
    }

    /** py-form.pdf's push button "submit" has a caption (Send) but no appearance: flattening draws it with its caption. */
    @Test
    void flatteningDrawsAPushButtonsCaption() throws IOException {
        Form form = new Form(new ByteArrayInputStream(resource("py-form.pdf")));
        form.flattenAllFields();
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        form.save(saved);

        try (PDDocument flat = Loader.loadPDF(saved.toByteArray())) {
            assertTrue(new PDFTextStripper().getText(flat).contains("Send"));
        }
    }

    /** fillFields fills a copy of the bound form and writes it to the caller's stream. */
    @Test
    void fillsSeveralFieldsIntoAStream() throws IOException {
        Form form = new Form(new ByteArrayInputStream(resource("py-form.pdf")));
        ByteArrayOutputStream filled = new ByteArrayOutputStream();
        assertTrue(form.fillFields(new String[]{"name", "zip"}, new String[]{"Bob", "54321"}, filled));

        Form reopened = new Form(new ByteArrayInputStream(filled.toByteArray()));
        assertEquals("Bob", reopened.getField("name"));
        assertEquals("54321", reopened.getField("zip"));
    }

    /**
     * py-form.pdf's radio group "choice" has two kids with the on states A and B, and its check box
     * "agree" is its own widget: filling the group by an on state's name switches that kid on, and
     * the check box's on state is its option value.
     */
    @Test
    void radioGroupFilledByNameAndOwnWidgetCheckBoxOptions() throws IOException {
        Form form = new Form(new ByteArrayInputStream(resource("py-form.pdf")));
        assertEquals(Map.of("Yes", "Yes"), form.getButtonOptionValues("agree"));
        assertTrue(form.fillField("choice", "B"));
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        form.save(saved);

        try (PDDocument document = Loader.loadPDF(saved.toByteArray())) {
            PDRadioButton choice = (PDRadioButton) document.getDocumentCatalog().getAcroForm().getField("choice");
            assertEquals("B", choice.getValue());
            assertEquals("Off", choice.getWidgets().get(0).getAppearanceState().getName());
            assertEquals("B", choice.getWidgets().get(1).getAppearanceState().getName());
        }
    }

    /** py-form.pdf's radio group "choice" has no Rect of its own: its facade is placed by its first kid, on page 1. */
    @Test
    void fieldFacadeOfRadioGroupIsPlacedByItsFirstWidget() throws IOException {
        FormFieldFacade facade = new Form(new ByteArrayInputStream(resource("py-form.pdf"))).getFieldFacade("choice");
        assertEquals(1, facade.getPageNumber());
        assertArrayEquals(new float[]{1, 100, 600, 120, 620}, facade.getPosition());
    }

    /** A list box with several options chosen holds their values in an array: its value and its XFDF give their texts. */
    @Test
    void multiSelectListValueReadsAsItsItems() throws IOException {
        Form form = new Form(new ByteArrayInputStream(resource("py-form.pdf")));
        form.fillField("list", new String[]{"Alpha", "Beta"});
        assertEquals("a, b", form.getField("list"));
        ByteArrayOutputStream xfdf = new ByteArrayOutputStream();
        form.exportXfdf(xfdf);
        assertTrue(xfdf.toString().contains("<value>a, b</value>"), xfdf.toString());
    }

    /** A check box whose on state is On goes to FDF as that name, and the FDF checks it in another copy. */
    @Test
    void checkBoxWithOnStateOtherThanYesRoundTripsThroughFdf() throws IOException {
        String pdf = new String(resource("py-form.pdf"), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.contains("/N << /Yes 17 0 R"));
        byte[] onState = pdf.replace("/N << /Yes 17 0 R", "/N << /On  17 0 R").getBytes(StandardCharsets.ISO_8859_1);
        Form form = new Form(new ByteArrayInputStream(onState));
        form.fillField("agree", true);
        ByteArrayOutputStream fdf = new ByteArrayOutputStream();
        form.exportFdf(fdf);
        assertTrue(fdf.toString(StandardCharsets.ISO_8859_1).contains("/T (agree) /V /On"));

        Form other = new Form(new ByteArrayInputStream(onState));
        other.importFdf(new ByteArrayInputStream(fdf.toByteArray()));
        assertEquals("On", other.getField("agree"));
    }

    /** A radio group filled with a value none of its kids has (Off) turns every kid off and holds Off. */
    @Test
    void radioGroupFilledWithOffTurnsTheKidThatWasOnOff() throws IOException {
        Form form = new Form(new ByteArrayInputStream(resource("py-form.pdf")));
        form.fillField("choice", "B");
        assertTrue(form.fillField("choice", "Off"));
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        form.save(saved);

        try (PDDocument document = Loader.loadPDF(saved.toByteArray())) {
            PDRadioButton choice = (PDRadioButton) document.getDocumentCatalog().getAcroForm().getField("choice");
            assertEquals(COSName.Off, choice.getCOSObject().getDictionaryObject(COSName.V));
            assertEquals("Off", choice.getWidgets().get(1).getAppearanceState().getName());
        }
    }

    /**
     * A form whose fields form a tree (as a static XFA form's AcroForm side does): the parents,
     * which have no type, group their kids; each field is found by its full name, listed, filled.
     */
    @Test
    void fieldTreeIsReadAndFilledByFullNames() throws IOException {
        Document document = new Document(new ByteArrayInputStream(withFieldTree()));
        assertEquals(1, document.getForm().size());
        assertEquals("form1[0]", document.getForm().get(1).getFullName());
        assertEquals(2, document.getForm().getFields().length);
        assertEquals("Ada", ((Field) document.getForm().get("form1[0].#subform[0].Name[0]")).getValue());

        Form form = new Form(document);
        assertArrayEquals(new String[]{"form1[0].#subform[0].Name[0]", "form1[0].#subform[0].City[0]"}, form.getFieldNames());
        assertTrue(form.fillField("form1[0].#subform[0].City[0]", "Paris"));
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        form.save(saved);
        assertEquals("Paris", new Form(new ByteArrayInputStream(saved.toByteArray())).getField("form1[0].#subform[0].City[0]"));
    }

    /** A field tree's values exported as XFDF and as XML fill another copy of the form. */
    @Test
    void fieldTreeValuesExportedAsXfdfAndXmlFillAnotherCopy() throws IOException {
        Form form = new Form(new ByteArrayInputStream(withFieldTree()));
        form.fillField("form1[0].#subform[0].City[0]", "Paris");
        ByteArrayOutputStream xfdf = new ByteArrayOutputStream();
        form.exportXfdf(xfdf);
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        form.exportXml(xml);

        Form fromXfdf = new Form(new ByteArrayInputStream(withFieldTree()));
        fromXfdf.importXfdf(new ByteArrayInputStream(xfdf.toByteArray()));
        assertEquals("Paris", fromXfdf.getField("form1[0].#subform[0].City[0]"));
        Form fromXml = new Form(new ByteArrayInputStream(withFieldTree()));
        fromXml.importXml(new ByteArrayInputStream(xml.toByteArray()));
        assertEquals("Paris", fromXml.getField("form1[0].#subform[0].City[0]"));
    }

    /**
     * Ff and Q are inheritable: a parent's read-only and required flags (Ff 3) and right alignment
     * (Q 2) reach a kid that has none of its own, also after one of its flags is set; a kid's own
     * Ff 0 wins.
     */
    @Test
    void fieldTreeKidsTakeTheirParentsFlagsAndAlignment() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (PDDocument document = Loader.loadPDF(withFieldTree())) {
            PDAcroForm acroForm = document.getDocumentCatalog().getAcroForm();
            acroForm.getField("form1[0].#subform[0]").getCOSObject().setInt(COSName.FF, 3);
            acroForm.getField("form1[0].#subform[0]").getCOSObject().setInt(COSName.Q, 2);
            acroForm.getField("form1[0].#subform[0].City[0]").getCOSObject().setInt(COSName.FF, 0);
            document.save(out);
        }
        Form form = new Form(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(0, form.getFieldFlag("form1[0].#subform[0].Name[0]"));
        assertTrue(form.isRequiredField("form1[0].#subform[0].Name[0]"));
        assertEquals(2, form.getFieldFacade("form1[0].#subform[0].Name[0]").getAlignment());
        assertEquals(3, form.getFieldFlag("form1[0].#subform[0].City[0]"));
        Field name = (Field) form.getDocument().getForm().get("form1[0].#subform[0].Name[0]");
        name.setExportable(false);
        assertTrue(name.getReadOnly() && name.getRequired());
    }

    /** gs-two.pdf with the text fields form1[0].#subform[0].Name[0] (Ada) and .City[0] under two parents without a type. */
    static byte[] withFieldTree() throws IOException {
        try (PDDocument document = Loader.loadPDF(resource("gs-two.pdf"))) {
            PDAcroForm form = new PDAcroForm(document);
            document.getDocumentCatalog().setAcroForm(form);
            PDNonTerminalField root = new PDNonTerminalField(form);
            root.setPartialName("form1[0]");
            PDNonTerminalField subform = new PDNonTerminalField(form);
            subform.setPartialName("#subform[0]");
            subform.getCOSObject().setItem(COSName.PARENT, root);
            List<PDField> fields = new ArrayList<>();
            for (String name : new String[]{"Name[0]", "City[0]"}) {
                PDTextField field = new PDTextField(form);
                field.setPartialName(name);
                field.getCOSObject().setString(COSName.V, name.equals("Name[0]") ? "Ada" : null);
                field.getCOSObject().setItem(COSName.PARENT, subform);
                PDAnnotationWidget widget = field.getWidgets().get(0);
                widget.setRectangle(new PDRectangle(100, 600 - 40 * fields.size(), 200, 20));
                widget.setPage(document.getPage(0));
                document.getPage(0).getAnnotations().add(widget);
                fields.add(field);
            }
            subform.setChildren(fields);
            root.setChildren(List.of(subform));
            form.getFields().add(root);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);
            return out.toByteArray();
        }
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
