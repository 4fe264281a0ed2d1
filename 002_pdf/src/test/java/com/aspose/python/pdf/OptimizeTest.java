package com.aspose.python.pdf;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller optimizes a document for the web, shrinks its resources, and saves its tags (issue 21). */
public class OptimizeTest {
    private static byte[] save(Document document) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(out);
        return out.toByteArray();
    }

    private static long entry(String dictionary, String key) {
        Matcher m = Pattern.compile("/" + key + " \\[? ?(\\d+)").matcher(dictionary);
        assertTrue(m.find(), key);
        return Long.parseLong(m.group(1));
    }

    /** The first object is the linearization dictionary: the file's length, its pages, the hint stream's place. */
    private static void assertLinearized(byte[] data, int pages) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        Matcher first = Pattern.compile("^%PDF-1\\.\\d\\s+%\\S+\\s+\\d+ 0 obj\\s*<<([^>]*)>>").matcher(text);
        assertTrue(first.find());
        String dictionary = first.group(1);
        assertTrue(dictionary.contains("/Linearized 1"));
        assertEquals(data.length, entry(dictionary, "L"));
        assertEquals(pages, entry(dictionary, "N"));
        String hint = text.substring((int) entry(dictionary, "H"));
        assertTrue(hint.matches("(?s)^\\d+ 0 obj\\s*<<[^>]*/S \\d+.*?stream.*"), "hint stream");
        try (PDDocument copy = Loader.loadPDF(data)) {
            assertEquals(pages, copy.getNumberOfPages());
        }
    }

    @Test
    void optimizedDocumentIsSavedLinearized() throws IOException {
        // A page tree whose Pages node holds what the pages inherit.
        Document lo = new Document(resource("lo-three.pdf"));
        lo.optimize();
        assertLinearized(save(lo), 3);
        Document created = new Document();
        for (int i = 0; i < 3; i++) {
            created.getPages().add();
        }
        created.optimize();
        assertLinearized(save(created), 3);
    }
}
