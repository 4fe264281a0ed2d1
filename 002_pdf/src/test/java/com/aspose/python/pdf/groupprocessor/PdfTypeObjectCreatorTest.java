package com.aspose.python.pdf.groupprocessor;

import com.aspose.python.pdf.groupprocessor.creators.PdfTypeObjectCreator;
import com.aspose.python.pdf.groupprocessor.interfaces.IPdfTypeExtractor;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller gets an extractor for a PDF's bytes and reads the text of its pages from the content streams. */
public class PdfTypeObjectCreatorTest {
    @Test
    void extractsTheTextOfEachPage() throws IOException {
        IPdfTypeExtractor extractor = new PdfTypeObjectCreator()
                .createExtractor(new ByteArrayInputStream(resource("gs-two.pdf")), 4096, false);
        assertEquals(2, extractor.getPageCount());
        assertArrayEquals(new String[]{"Page one", "Page two"}, extractor.extractAllText());
        // read from the content streams, not through the fallback to the text absorber
        assertTrue(extractor.isFastExtractionUsed());
        // a page is still read after all the text was
        assertEquals("Page two", extractor.extractPageText(2));

        IPdfTypeExtractor three = new PdfTypeObjectCreator()
                .createExtractor(new ByteArrayInputStream(resource("lo-three.pdf")), 4096, false);
        assertEquals("Third page", three.extractPageText(3));
        three.close();
    }

    /** A string that ends in an escaped backslash closes at its parenthesis, shown by Tj or in a TJ array. */
    @Test
    void stringEndingInAnEscapedBackslashCloses() throws IOException {
        byte[] pdf;
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage();
            document.addPage(page);
            COSStream contents = document.getDocument().createCOSStream();
            try (OutputStream out = contents.createOutputStream()) {
                out.write("BT 72 700 Td (a\\\\) Tj [(b\\\\) 5 (c)] TJ (d) Tj ET".getBytes(StandardCharsets.US_ASCII));
            }
            page.getCOSObject().setItem(COSName.CONTENTS, contents);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);
            pdf = out.toByteArray();
        }
        IPdfTypeExtractor extractor = new PdfTypeObjectCreator().createExtractor(new ByteArrayInputStream(pdf), 4096, false);
        assertEquals("a\\b\\cd", extractor.extractPageText(1));
        assertTrue(extractor.isFastExtractionUsed());
    }
}
