package com.aspose.python.pdf;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** A caller extracts the text of a document. */
public class TextAbsorberTest {
    /** LibreOffice writes subset TrueType fonts whose codes only the ToUnicode CMap turns into text. */
    @Test
    void extractsTextOfSubsetFontsThroughToUnicode() throws IOException {
        TextAbsorber absorber = new TextAbsorber();
        absorber.visit(new Document(new ByteArrayInputStream(resource("lo-three.pdf"))));
        assertEquals("Hello from LibreOffice\r\nSecond page\r\nThird page", absorber.getText());
    }

    /** A page that draws a form with no operators (a check box's Off appearance, flattened) still gives its text. */
    @Test
    void extractsTextOfAPageThatDrawsAnEmptyForm() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        Page page = document.getPages().get_Item(1);
        XForm empty = XForm.createNewForm((com.aspose.python.pdf.internal.dashing.PdfCatalog) document.getEngineDoc().getCatalog());
        page.getResources().getForms().add(empty);
        page.getContents().add(new com.aspose.python.pdf.operators.Do(empty.getName()));
        TextAbsorber absorber = new TextAbsorber();
        absorber.visit(document);
        assertEquals("Page one\r\nPage two", absorber.getText());
    }
}
