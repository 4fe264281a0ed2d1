package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.InvalidPasswordException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** A caller opens a PDF and saves it, makes a new one, and is refused with a wrong password. */
public class DocumentTest {
    static Document saveAndOpen(Document document) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(out);
        return new Document(new ByteArrayInputStream(out.toByteArray()));
    }

    @Test
    void opensAndSavesFilesOfOtherPrograms() throws IOException {
        Document gs = new Document(resource("gs-two.pdf"));
        assertEquals(2, gs.getPages().getCount());
        assertEquals("Two Pages", gs.getInfo().getTitle());
        Document lo = new Document(resource("lo-three.pdf"));
        assertEquals(3, lo.getPages().getCount());
        assertEquals("LibreOffice 7.4", lo.getInfo().getProducer());
        Document objstm = new Document(resource("qpdf-objstm.pdf"));
        assertEquals(2, objstm.getPages().getCount());
        assertEquals("doc002 test", objstm.getInfo().getAuthor());

        Document copy = saveAndOpen(lo);
        assertEquals(3, copy.getPages().getCount());
        assertEquals("LibreOffice 7.4", copy.getInfo().getProducer());
        assertEquals(2, saveAndOpen(objstm).getPages().getCount());
    }

    @Test
    void newDocumentWithPagesSaves() {
        Document document = new Document();
        document.getPages().add();
        document.getPages().add();
        document.getInfo().setTitle("New");
        Document copy = saveAndOpen(document);
        assertEquals(2, copy.getPages().getCount());
        assertEquals("New", copy.getInfo().getTitle());
    }

    /** Info text in PDFDocEncoding reads the euro at 0xA0 and the accents at 0x18-0x1F, as pdfinfo shows them, and a no-break space is written so that it reads back. */
    @Test
    void readsAndWritesInfoTextInPdfDocEncoding() throws IOException {
        String file = new String(resource("gs-two.pdf"), StandardCharsets.ISO_8859_1);
        byte[] data = file.replace("(Two Pages)", "(\u00A0\u0018\u0019 Pages)").getBytes(StandardCharsets.ISO_8859_1);
        Document document = new Document(new ByteArrayInputStream(data));
        assertEquals("\u20AC\u02D8\u02C7 Pages", document.getInfo().getTitle());
        document.getInfo().setAuthor("a\u00A0b");
        assertEquals("a\u00A0b", saveAndOpen(document).getInfo().getAuthor());
    }

    /** save() with no target writes back to a file or a stream it can write to; one read from an InputStream is refused. */
    @Test
    void saveWithNoTargetNeedsAWritableSource() throws IOException {
        Document read = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        assertThrows(IllegalStateException.class, read::save);
    }

    /** Files attached after the attachments were deleted are counted and saved. */
    @Test
    void filesAttachedAfterDeletingTheAttachmentsAreSaved(@TempDir Path dir) throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("py-form.pdf")));
        assertEquals(1, document.getEmbeddedFiles().size());
        document.getEmbeddedFiles().delete();
        assertEquals(0, document.getEmbeddedFiles().size());
        Path file = Files.write(dir.resolve("b.txt"), "hello".getBytes(StandardCharsets.US_ASCII));
        document.getEmbeddedFiles().add(new FileSpecification(file.toString()));
        assertEquals(1, document.getEmbeddedFiles().size());
        assertEquals("b.txt", saveAndOpen(document).getEmbeddedFiles().get_Item(1).getName());
    }

    @Test
    void refusesAWrongPassword() throws IOException {
        byte[] data = resource("qpdf-aes256.pdf");
        assertThrows(InvalidPasswordException.class, () -> new Document(new ByteArrayInputStream(data), "wrong"));
        assertEquals(2, new Document(new ByteArrayInputStream(data), "user1").getPages().getCount());
    }

    /** Passwords change on a document encrypted since it was opened, and change again with the new owner password. */
    @Test
    void changesPasswordsItSetItself() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        document.encrypt("u1", "o1", Permissions.PrintDocument, CryptoAlgorithm.AESx128);
        document.changePasswords("o1", "u2", "o2");
        document.changePasswords("o2", "u3", "o3");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(out);
        byte[] saved = out.toByteArray();
        assertThrows(InvalidPasswordException.class, () -> new Document(new ByteArrayInputStream(saved), "u2"));
        Document copy = new Document(new ByteArrayInputStream(saved), "u3");
        assertEquals(CryptoAlgorithm.AESx128, copy.getCryptoAlgorithm());
        assertEquals(0xFFFFF0C4, copy.getPermissions());
    }
}
