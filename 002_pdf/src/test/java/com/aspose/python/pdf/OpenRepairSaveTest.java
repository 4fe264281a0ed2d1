package com.aspose.python.pdf;

import com.aspose.python.pdf.facades.FormattedText;
import com.aspose.python.pdf.facades.PdfFileMend;
import com.aspose.python.pdf.facades.PdfFileSanitization;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Opening, repairing and saving files that other programs wrote. */
public class OpenRepairSaveTest {
    static String text(Document document) {
        TextAbsorber absorber = new TextAbsorber();
        absorber.visit(document);
        return absorber.getText();
    }

    /** LZW page content (EarlyChange 1 and 0) is read as text and kept when text is added to the page. */
    @Test
    void readsAndKeepsLzwContent() throws IOException {
        for (String[] file : new String[][] {{"f-lzw.pdf", "Line 00 of the LZW page"}, {"f-lzw0.pdf", "Line 00 of the LZW early 0 page"}}) {
            byte[] data = resource(file[0]);
            assertTrue(text(new Document(new ByteArrayInputStream(data))).contains(file[1]), file[0]);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            PdfFileMend mend = new PdfFileMend(new ByteArrayInputStream(data), out);
            mend.addText(new FormattedText("Added", Color.getBlue(), null, FontRepository.findFont("Helvetica"), 14), 1, 100, 100);
            mend.close();
            assertTrue(text(new Document(new ByteArrayInputStream(out.toByteArray()))).contains(file[1]), file[0]);
        }
    }

    static byte[] recover(byte[] data, boolean rebuild) {
        PdfFileSanitization sanitization = new PdfFileSanitization();
        sanitization.bindPdf(new ByteArrayInputStream(data));
        sanitization.setUseRebuildXrefAndTrailer(rebuild);
        sanitization.recover();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        sanitization.save(out);
        return out.toByteArray();
    }

    /** recover() trims binary garbage after the end (its marker search read bytes above 0x7F as an error). */
    @Test
    void recoversAFileWithBinaryGarbageAfterTheEnd() throws IOException {
        byte[] pdf = resource("gs-two.pdf");
        byte[] data = java.util.Arrays.copyOf(pdf, pdf.length + 64);
        for (int i = pdf.length; i < data.length; i++) {
            data[i] = (byte) (0x80 + i);
        }
        assertEquals(2, new Document(new ByteArrayInputStream(recover(data, false))).getPages().getCount());
    }

    /**
     * A rebuilt xref keeps the trailer's Encrypt and ID, and indexes the objects of object streams
     * (by the xref stream where they are encrypted).
     */
    @Test
    void rebuildsTheXrefOfEncryptedFilesAndObjectStreams() throws IOException {
        Document encrypted = new Document(new ByteArrayInputStream(recover(resource("qpdf-aes128.pdf"), true)), "user1");
        assertEquals("Two Pages", encrypted.getInfo().getTitle());
        assertEquals(2, encrypted.getPages().getCount());
        Document packed = new Document(new ByteArrayInputStream(recover(resource("qpdf-objstm.pdf"), true)));
        assertEquals(2, packed.getPages().getCount());
        assertEquals("doc002 test", packed.getInfo().getAuthor());
    }

    /** Damaged page trees: a page without Type or Parent, a missing kid, a Kids loop. */
    static final String[][] DAMAGED_TREES = {{"tree-bad.pdf", "3"}, {"tree-miss.pdf", "2"}, {"tree-loop.pdf", "3"}};

    /** optimize() saves a damaged page tree linearized, as a plain save writes it. */
    @Test
    void optimizesADamagedPageTree() throws IOException {
        for (String[] file : DAMAGED_TREES) {
            Document document = new Document(new ByteArrayInputStream(resource(file[0])));
            document.optimize();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);
            assertTrue(out.toString("ISO-8859-1").contains("/Linearized"), file[0]);
            assertEquals(Integer.parseInt(file[1]), new Document(new ByteArrayInputStream(out.toByteArray())).getPages().getCount(), file[0]);
        }
    }

    /** check() finds a missing kid and a Kids loop, and repair() takes them out of Kids. */
    @Test
    void repairsMissingKidsAndLoops() throws IOException {
        for (String[] file : new String[][] {DAMAGED_TREES[1], DAMAGED_TREES[2]}) {
            Document document = new Document(new ByteArrayInputStream(resource(file[0])));
            assertFalse(document.check(false), file[0]);
            document.repair();
            Document copy = DocumentTest.saveAndOpen(document);
            assertTrue(copy.check(false), file[0]);
            assertEquals(Integer.parseInt(file[1]), copy.getPages().getCount(), file[0]);
        }
    }

    /** encrypt() then saveIncrementally() saves in full: no unencrypted original is kept, and AES-128 gets header 1.6. */
    @Test
    void savesAnEncryptedDocumentInFull() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        document.encrypt("user", "owner", 0, CryptoAlgorithm.AESx128);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.saveIncrementally(out);
        String saved = out.toString("ISO-8859-1");
        assertTrue(saved.startsWith("%PDF-1.6"));
        assertEquals(saved.indexOf("%%EOF"), saved.lastIndexOf("%%EOF"));
        assertEquals("Two Pages", new Document(new ByteArrayInputStream(out.toByteArray()), "user").getInfo().getTitle());
    }

    /** Annotations that stand as direct dictionaries in a page's Annots are listed, and one can be deleted. */
    @Test
    void listsDirectAnnotations() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("annots.pdf")));
        AnnotationCollection annotations = document.getPages().get_Item(2).getAnnotations();
        assertTrue(annotations.get_Item(1) instanceof LinkAnnotation);
        assertTrue(annotations.get_Item(2) instanceof SquareAnnotation);
        annotations.delete(annotations.get_Item(1));
        assertEquals(1, DocumentTest.saveAndOpen(document).getPages().get_Item(2).getAnnotations().size());
    }
}
