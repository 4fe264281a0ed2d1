package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.cidfont.FontBase;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller converts a document to PDF/A-1b. */
public class PdfAConvertTest {
    /**
     * gs-two shows Helvetica without its program, which PDF/A forbids: validation fails, and the
     * conversion embeds a program for the font, so the saved file validates and keeps its text.
     */
    @Test
    void conversionToPdfA1bEmbedsTheFonts() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        assertFalse(document.validate(new ByteArrayOutputStream(), PdfFormat.PDF_A_1B));
        assertTrue(document.convert(new ByteArrayOutputStream(), PdfFormat.PDF_A_1B, ConvertErrorAction.Delete));
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        document.save(saved);

        Document converted = new Document(new ByteArrayInputStream(saved.toByteArray()));
        int fonts = 0;
        for (Font font : converted.getPages().get_Item(1).getResources().getFonts()) {
            assertTrue(((FontBase) font.getIPdfFont()).hasFontFileEntry(), font.getFontName());
            fonts++;
        }
        assertEquals(1, fonts);
        assertTrue(converted.validate(new ByteArrayOutputStream(), PdfFormat.PDF_A_1B));
        TextAbsorber absorber = new TextAbsorber();
        absorber.visit(converted.getPages().get_Item(2));
        assertEquals("Page two", absorber.getText());
    }
}
