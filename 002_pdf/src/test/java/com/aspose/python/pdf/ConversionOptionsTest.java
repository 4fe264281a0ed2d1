/*
 * One test covers a save and a load. A Doc save is refused with IllegalArgumentException and an
 * HTML load with PdfException.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.PdfException;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Converters whose engine is not in the sources: a save or load through their options is refused. */
public class ConversionOptionsTest {
    @Test
    void conversionsWithoutAnEngineAreRefused() throws IOException {
        byte[] data = resource("gs-two.pdf");
        Document document = new Document(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DocSaveOptions doc = new DocSaveOptions();
        assertEquals(SaveFormat.Doc, doc.getSaveFormat());
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, () -> document.save(out, doc));
        assertTrue(refused.getMessage().contains("Doc output is not supported"));
        // The stream is still empty, so the refusal comes before any byte is written.
        assertEquals(0, out.size());

        HtmlLoadOptions html = new HtmlLoadOptions();
        assertEquals(LoadFormat.HTML, html.getLoadFormat());
        // These are the bytes of a readable PDF, so the failure comes from asking for the HTML
        // load format.
        assertThrows(PdfException.class, () -> new Document(new ByteArrayInputStream(data), html));
    }
}
