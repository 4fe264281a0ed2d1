package com.aspose.python.pdf.facades;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** A caller extracts the text of a two-page PDF: each page's text, one line a page, in Unicode. */
public class PdfExtractorTest {
    @Test
    void extractsTheTextOfEveryPage() throws IOException {
        PdfExtractor extractor = new PdfExtractor();
        extractor.bindPdf(new ByteArrayInputStream(resource("gs-two.pdf")));
        extractor.extractText();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        extractor.getText(out);

        assertEquals("Page one\r\nPage two", new String(out.toByteArray(), StandardCharsets.UTF_16LE));
    }
}
