/*
 * Opens sample PDFs from the test resources, and damaged or extended copies of them, and checks
 * what DocumentHandle reads. The cases are a catalog inside an object stream, a rebuilt
 * cross-reference when startxref is wrong, an appended revision that overrides an object, and the
 * password checks of each encryption revision, including after a save. Every text edit goes
 * through ISO-8859-1, whose characters map one to one onto bytes, so string lengths equal byte
 * offsets.
 */
package com.aspose.python.pdf.internal.io;

import com.aspose.python.pdf.exceptions.InvalidPasswordException;
import com.aspose.python.pdf.internal.engine.DocumentHandle;
import com.aspose.python.pdf.internal.xref.XrefEntry;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The rules the open/save job rests on: cross-reference streams, object streams, repair, passwords. */
class PdfReaderTest {
    static byte[] resource(String name) throws IOException {
        // Tries the path relative to the repository root first and then relative to the module, so
        // the tests run from either working directory.
        for (String dir : new String[]{"002_pdf/src/test/resources/pdf", "src/test/resources/pdf"}) {
            Path path = Paths.get(dir, name);
            if (Files.exists(path)) {
                return Files.readAllBytes(path);
            }
        }
        throw new IOException("No test file " + name);
    }

    static String title(DocumentHandle document) {
        return document.getInfo().find("Title").toPdfString().getText();
    }

    @Test
    void readsCrossReferenceStreamAndObjectStream() throws IOException {
        DocumentHandle document = DocumentHandle.open(resource("qpdf-objstm.pdf"), null);
        XrefEntry catalog = document.getRegistry().getEntry(
                ((com.aspose.python.pdf.internal.dashing.PdfObjectRef) document.getTrailer().get("Root")).getObjectNumber());
        // A compressed cross-reference entry means the catalog sits inside an object stream rather
        // than at a byte offset of its own.
        assertTrue(catalog.isCompressed());
        assertEquals("Catalog", document.getCatalog().find("Type").toName().getName());
        assertEquals("Two Pages", title(document));
    }

    @Test
    void rebuildsWhenStartxrefIsWrong() throws IOException {
        for (String name : new String[]{"gs-two.pdf", "qpdf-objstm.pdf"}) {
            String text = new String(resource(name), StandardCharsets.ISO_8859_1);
            int at = text.lastIndexOf("startxref");
            // Keeps everything before the last startxref and puts 77 in place of the real offset,
            // so the two pages and the title can only be found by rebuilding the table.
            byte[] damaged = (text.substring(0, at) + "startxref\n77\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1);
            DocumentHandle document = DocumentHandle.open(damaged, null);
            assertEquals(2, document.getPageTree().getCount(), name);
            assertEquals("Two Pages", title(document), name);
        }
    }

    @Test
    void incrementalUpdateWinsOverTheOriginal() throws IOException {
        String text = new String(resource("gs-two.pdf"), StandardCharsets.ISO_8859_1);
        DocumentHandle original = DocumentHandle.open(resource("gs-two.pdf"), null);
        int info = ((com.aspose.python.pdf.internal.dashing.PdfObjectRef) original.getTrailer().get("Info")).getObjectNumber();
        int root = ((com.aspose.python.pdf.internal.dashing.PdfObjectRef) original.getTrailer().get("Root")).getObjectNumber();
        // The 9 skips the word startxref itself; the first token after it is the old
        // cross-reference offset, which becomes /Prev in the new trailer.
        String startxref = text.substring(text.lastIndexOf("startxref") + 9).trim().split("\\s+")[0];
        String object = info + " 0 obj\n<< /Title (Updated title) >>\nendobj\n";
        // The new object starts where the old file ends, at text.length(), and the xref section
        // follows it, so its offset is that length plus the object's length.
        int xref = text.length() + object.length();
        // One subsection with a single entry for the Info object number, in the fixed 20-byte
        // form: ten-digit offset, five-digit generation, n, a space and a newline.
        String update = object + "xref\n" + info + " 1\n" + String.format("%010d 00000 n \n", text.length())
                + "trailer\n<< /Size 99 /Root " + root + " 0 R /Info " + info + " 0 R /Prev " + startxref + " >>\n"
                + "startxref\n" + xref + "\n%%EOF\n";
        DocumentHandle updated = DocumentHandle.open((text + update).getBytes(StandardCharsets.ISO_8859_1), null);
        assertEquals("Updated title", title(updated));
        assertEquals(2, updated.getPageTree().getCount());
    }

    @Test
    void checksPasswordsOfEachRevision() throws IOException {
        // R2 RC4 40-bit, R3 RC4 128-bit, R4 AES-128 with object streams, R6 AES-256.
        for (String name : new String[]{"qpdf-rc4-40.pdf", "qpdf-rc4-128.pdf", "qpdf-aes128.pdf", "qpdf-aes256.pdf"}) {
            byte[] data = resource(name);
            assertThrows(InvalidPasswordException.class, () -> DocumentHandle.open(data, "wrong"), name);
            // A null password must be rejected as well, for every sample.
            assertThrows(InvalidPasswordException.class, () -> DocumentHandle.open(data, null), name);
            assertEquals("Two Pages", title(DocumentHandle.open(data, "user1")), name);
            DocumentHandle owner = DocumentHandle.open(data, "owner1");
            assertTrue(owner.getSecurityHandler().isOwnerPassword(), name);

            // Saved again, the copy is encrypted as before: the same passwords open it and no other.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The copy is saved through the handle opened with the owner password; reopening it
            // must still refuse a wrong password and accept the user password.
            owner.save(out);
            assertThrows(InvalidPasswordException.class, () -> DocumentHandle.open(out.toByteArray(), "wrong"), name);
            DocumentHandle copy = DocumentHandle.open(out.toByteArray(), "user1");
            assertEquals("Two Pages", title(copy), name);
            assertEquals(2, copy.getPageTree().getCount(), name);
        }
    }
}
