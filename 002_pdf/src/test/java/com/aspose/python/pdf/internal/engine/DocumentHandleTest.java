/*
 * Checks the DocumentHandle engine on PDFs from other producers and on new ones. Most tests open a
 * file, change it, save it through the save helper, reopen the bytes and compare page counts, Info
 * entries and content streams. Covered are object-stream expansion, page insertion and removal,
 * new documents, incremental saves, registry removal and direct streams. The static resource and
 * pdf helpers are also used by other test classes.
 */
package com.aspose.python.pdf.internal.engine;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.xref.XrefEntry;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Opening PDFs written by other programs, saving them, and making a new one. */
public class DocumentHandleTest {
    /**
     * Reads a test file from the module's resource folder, trying the path from the repository
     * root first and then the path from the module directory.
     */
    public static byte[] resource(String name) throws IOException {
        for (String dir : new String[]{"002_pdf/src/test/resources/pdf", "src/test/resources/pdf"}) {
            Path path = Paths.get(dir, name);
            if (Files.exists(path)) {
                return Files.readAllBytes(path);
            }
        }
        // Neither location exists, so the error names the missing file rather than returning empty
        // bytes.
        throw new IOException("No test file " + name);
    }

    /** A PDF file of the objects, numbered from 1 (the first is the catalog), with its cross-reference table. */
    public static byte[] pdf(String... objects) {
        StringBuilder pdf = new StringBuilder("%PDF-1.7\n");
        // The subsection starts at object 0 and has objects.length + 1 entries, and entry 0 is the
        // usual free head with generation 65535.
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // The offset is taken before the object is appended, so it points at "N 0 obj". Each
            // entry is 20 characters, and the first object sits at offset 9, after "%PDF-1.7\n".
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // The length before the xref is appended is the xref's byte offset, written after
        // startxref below.
        int start = pdf.length();
        // The trailer's Root is always object 1, so the first argument must be the catalog.
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        // ISO-8859-1 encodes each char as one byte, so the character offsets counted above are
        // byte offsets, as long as the objects stay within that charset.
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static String info(DocumentHandle document, String key) {
        PdfDictionary info = document.getInfo();
        // Returns null when the file has no Info dictionary or the key is absent; otherwise it
        // returns the entry's text as a PDF string.
        return info == null || info.find(key) == null ? null : info.find(key).toPdfString().getText();
    }

    static byte[] save(DocumentHandle document) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(out);
        return out.toByteArray();
    }

    @Test
    void opensAndSavesFilesOfOtherPrograms() throws IOException {
        // Each row holds a file, its page count, an Info key and that key's expected value.
        String[][] files = {
                {"gs-two.pdf", "2", "Title", "Two Pages"},
                {"lo-three.pdf", "3", "Producer", "LibreOffice 7.4"},
                {"qpdf-objstm.pdf", "2", "Author", "doc002 test"}};
        for (String[] file : files) {
            DocumentHandle document = DocumentHandle.open(resource(file[0]), null);
            assertEquals(Integer.parseInt(file[1]), document.getPageTree().getCount(), file[0]);
            assertEquals(file[3], info(document, file[2]), file[0]);

            // Reopening the saved bytes proves the save wrote a readable file that keeps the pages
            // and the Info entry.
            DocumentHandle copy = DocumentHandle.open(save(document), null);
            assertEquals(Integer.parseInt(file[1]), copy.getPageTree().getCount(), file[0]);
            assertEquals(file[3], info(copy, file[2]), file[0]);
            // The first page's Contents must be a single stream with data after the round trip.
            byte[] content = copy.getPageTree().getPage(1).toDictionary().find("Contents").toStream().getData();
            assertTrue(content.length > 0, file[0]);
        }
    }

    @Test
    void movesTheObjectsOfObjectStreamsOutForAFileBelowVersion15() throws IOException {
        DocumentHandle document = DocumentHandle.open(resource("qpdf-objstm.pdf"), null);
        // The registry lists these entries while objects live in object streams. After each entry
        // is uncompressed, the list must be empty.
        List<XrefEntry> compressed = document.getRegistry().getEntryList();
        assertFalse(compressed.isEmpty());
        for (XrefEntry entry : compressed) {
            document.getRegistry().uncompress(entry);
        }
        assertTrue(document.getRegistry().getEntryList().isEmpty());
        // The file with its objects moved out must still save and reopen with both pages and the
        // Author entry.
        DocumentHandle copy = DocumentHandle.open(save(document), null);
        assertEquals(2, copy.getPageTree().getCount());
        assertEquals("doc002 test", info(copy, "Author"));
    }

    @Test
    void insertsAPageBetweenPagesOfAFile() throws IOException {
        DocumentHandle document = DocumentHandle.open(resource("lo-three.pdf"), null);
        // The old second page's data is kept so it can be found at its new position.
        byte[] second = document.getPageTree().getPage(2).toDictionary().find("Contents").toStream().getData();
        // A 300 by 400 page goes in at position 2, which moves the old page 2 to position 3.
        document.getPageTree().insert(2, 300, 400);

        DocumentHandle copy = DocumentHandle.open(save(document), null);
        assertEquals(4, copy.getPageTree().getCount());
        assertTrue(copy.getPageTree().check(false));
        // Index 3 of the MediaBox is the upper y value, 400 here, so this confirms the inserted
        // page is the one at position 2.
        assertEquals(400, copy.getPageTree().getPage(2).toDictionary().find("MediaBox").toArray().get(3).toNumber().toInt());
        assertArrayEquals(second, copy.getPageTree().getPage(3).toDictionary().find("Contents").toStream().getData());
    }

    @Test
    void deletesAPageOfAFile() throws IOException {
        DocumentHandle document = DocumentHandle.open(resource("lo-three.pdf"), null);
        byte[] second = document.getPageTree().getPage(2).toDictionary().find("Contents").toStream().getData();
        // Removing page 1 moves the old page 2 to position 1.
        document.getPageTree().remove(1);

        DocumentHandle copy = DocumentHandle.open(save(document), null);
        assertEquals(2, copy.getPageTree().getCount());
        assertTrue(copy.getPageTree().check(false));
        assertArrayEquals(second, copy.getPageTree().getPage(1).toDictionary().find("Contents").toStream().getData());
    }

    @Test
    void newDocumentWithPagesSavesAndOpens() {
        DocumentHandle document = DocumentHandle.create();
        document.getPageTree().add(612, 792);
        document.getPageTree().add(595.5, 842);
        // The title mixes ASCII, a Latin-1 letter and a character outside Latin-1, so the string
        // must be encoded to read back equal.
        document.getOrCreateInfo().set("Title", new PdfString(document.getRegistry(), "Neu \u00fc \u4e2d"));

        DocumentHandle copy = DocumentHandle.open(save(document), null);
        assertEquals(2, copy.getPageTree().getCount());
        assertEquals("Neu \u00fc \u4e2d", info(copy, "Title"));
        ContentArray box = copy.getPageTree().getPage(2).toDictionary().find("MediaBox").toArray();
        assertEquals(595.5, box.get(2).toNumber().toDouble());
        assertEquals(842, box.get(3).toNumber().toInt());
    }

    @Test
    void savesAnUpdateAfterTheOriginalBytesOfAFileWithAnXrefStream() throws IOException {
        byte[] original = resource("qpdf-objstm.pdf");
        DocumentHandle document = DocumentHandle.open(original, null);
        // The second page's object number is recorded before the update, for comparison after
        // reopening.
        int secondPage = ((PdfObjectRef) document.getPageTree().getPage(2)).getObjectNumber();
        document.getOrCreateInfo().set("Title", new PdfString(document.getRegistry(), "Updated"));
        document.getPageTree().add(300, 400);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An incremental save appends the changes after the original bytes instead of rewriting
        // the file.
        document.saveIncrementally(out);

        byte[] saved = out.toByteArray();
        // The first original.length bytes of the output must equal the original byte for byte.
        assertArrayEquals(original, Arrays.copyOf(saved, original.length));
        DocumentHandle copy = DocumentHandle.open(saved, null);
        // The added page makes three.
        assertEquals(3, copy.getPageTree().getCount());
        assertEquals("Updated", info(copy, "Title"));
        // The update keeps the numbers of the original's objects.
        assertEquals(secondPage, ((PdfObjectRef) copy.getPageTree().getPage(2)).getObjectNumber());
        // The first page's contents are read from the original's object stream.
        assertTrue(new String(copy.getPageTree().getPage(1).toDictionary().find("Contents").toStream().getData(),
                StandardCharsets.ISO_8859_1).contains("(Page one)"));
    }

    /** A removed object's number reads as free: it is not among the numbers of the objects in use. */
    @Test
    void removedObjectIsNotListedAsInUse() {
        DocumentHandle document = DocumentHandle.open(pdf("<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [] /Count 0 >>", "(spare)"), null);
        // Object 3 is the spare string, which no other object refers to.
        document.getRegistry().removeObject(new com.aspose.python.pdf.internal.dashing.PdfReference(document.getRegistry(), 3, 0));
        // Only objects 1 and 2 remain listed, in that order.
        assertEquals(Arrays.asList(1, 2), document.getRegistry().getObjectNumbers());
    }

    /** A stream put directly in a dictionary is written as an object of its own, under a number the file has not used in an update. */
    @Test
    void writesADirectStreamAsAnIndirectObject() throws IOException {
        byte[] original = resource("gs-two.pdf");
        for (boolean update : new boolean[]{false, true}) {
            DocumentHandle document = DocumentHandle.open(original, null);
            // The trailer's Size is one past the highest object number, so an update must number
            // new objects at or above it.
            int size = document.getTrailer().find("Size").toNumber().toInt();
            com.aspose.python.pdf.internal.dashing.PdfStream thumb = new com.aspose.python.pdf.internal.dashing.PdfStream(
                    document.getRegistry(), new PdfDictionary(document.getRegistry()), "thumb data".getBytes());
            // The stream is set directly into the page dictionary, not added to the registry
            // first.
            document.getPageTree().getPage(1).toDictionary().set("Thumb", thumb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (update) {
                document.saveIncrementally(out);
            } else {
                document.save(out);
            }
            DocumentHandle copy = DocumentHandle.open(out.toByteArray(), null);
            com.aspose.python.pdf.internal.dashing.ContentItem written = copy.getPageTree().getPage(1).toDictionary().get("Thumb");
            // After reopening, the entry is a reference, whichever way the file was saved.
            assertTrue(written.isIndirect(), "update " + update);
            assertEquals("thumb data", new String(written.toStream().getData()));
            // The number check applies only to the incremental save; a full save may number
            // objects freely.
            assertTrue(!update || ((PdfObjectRef) written).getObjectNumber() >= size);
        }
    }
}
