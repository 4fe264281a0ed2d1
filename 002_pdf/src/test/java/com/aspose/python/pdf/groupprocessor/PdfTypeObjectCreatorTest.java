package com.aspose.python.pdf.groupprocessor;

import com.aspose.python.pdf.groupprocessor.creators.PdfTypeObjectCreator;
import com.aspose.python.pdf.groupprocessor.interfaces.IPdfTypeExtractor;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;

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
}
