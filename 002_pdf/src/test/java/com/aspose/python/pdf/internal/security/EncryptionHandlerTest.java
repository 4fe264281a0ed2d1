package com.aspose.python.pdf.internal.security;

import com.aspose.python.pdf.CryptoAlgorithm;
import com.aspose.python.pdf.exceptions.InvalidPasswordException;
import com.aspose.python.pdf.internal.crypto.EncryptionDictionaryBuilder;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.engine.DocumentHandle;
import com.aspose.python.pdf.internal.engine.FontNameChecker;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** New passwords for a document, in each revision of the standard security handler. */
class EncryptionHandlerTest {
    @Test
    void encryptsANewDocumentSoThatOnlyItsPasswordsOpenIt() {
        // The keys depend on the file ID, which the engine reads as a string's value: every byte
        // (0x9F, which PDFDocEncoding leaves undefined, included) must come back from it.
        byte[] allBytes = new byte[256];
        for (int i = 0; i < 256; i++) {
            allBytes[i] = (byte) i;
        }
        assertArrayEquals(allBytes, FontNameChecker.toBytes(new PdfString(null, allBytes, true).getValue()));

        for (CryptoAlgorithm algorithm : CryptoAlgorithm.values()) {
            DocumentHandle document = DocumentHandle.create();
            document.getPageTree().add(612, 792);
            document.getOrCreateInfo().set("Title", new PdfString(document.getRegistry(), "Secret"));

            // The steps the engine document takes to encrypt (PdfDocumentEngine.encrypt).
            PdfDictionary trailer = document.getParser().getTrailer();
            EncryptionHelper.ensureId(trailer);
            byte[] id = FontNameChecker.toBytes(trailer.find("ID").toArray().get(0).toPdfString().getValue());
            PdfDictionary encrypt = new EncryptionDictionaryBuilder(document.getParser(), id, algorithm).build("user", "owner", 4, algorithm, false);
            trailer.set("Encrypt", document.getRegistry().add(encrypt));
            document.getParser().createEncryption("user");

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);
            byte[] saved = out.toByteArray();
            assertThrows(InvalidPasswordException.class, () -> DocumentHandle.open(saved, "wrong"), algorithm.name());
            DocumentHandle user = DocumentHandle.open(saved, "user");
            assertEquals("Secret", user.getInfo().find("Title").toPdfString().getText(), algorithm.name());
            assertFalse(user.getSecurityHandler().isOwnerPassword(), algorithm.name());
            assertEquals(algorithm, user.getSecurityHandler().getAlgorithm());
            // P keeps the permission asked for and sets the bits the format reserves.
            assertEquals(0xFFFFF0C4, user.getSecurityHandler().getPermissions(), algorithm.name());
            assertTrue(DocumentHandle.open(saved, "owner").getSecurityHandler().isOwnerPassword(), algorithm.name());
        }
    }

    /** A P written unsigned (as Ghostscript does: 4294963392 for -3904) opens the file with its 32 bits. */
    @Test
    void readsPermissionsWrittenUnsigned() {
        DocumentHandle document = DocumentHandle.create();
        byte[] id = new byte[16];
        PdfDictionary encrypt = new EncryptionDictionaryBuilder(document.getParser(), id, CryptoAlgorithm.RC4x128)
                .build("user", "owner", 0, CryptoAlgorithm.RC4x128, false);
        encrypt.set("P", new PdfNumber(4294963392L));
        EncryptionHandler handler = new EncryptionHandler(encrypt, id);
        assertTrue(handler.authenticate("user"));
        assertEquals(-3904, handler.getPermissions());
    }
}
