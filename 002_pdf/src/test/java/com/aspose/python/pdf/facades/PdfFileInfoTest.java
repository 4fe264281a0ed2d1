package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.CryptoAlgorithm;
import com.aspose.python.pdf.Document;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller reads the page count and the document information of a PDF another program wrote. */
public class PdfFileInfoTest {
    @Test
    void readsPageCountAndProducer() throws IOException {
        PdfFileInfo info = new PdfFileInfo(new ByteArrayInputStream(resource("lo-three.pdf")));

        assertEquals(3, info.getNumberOfPages());
        assertEquals("LibreOffice 7.4", info.getProducer());
    }

    /** A file that is not encrypted allows everything. */
    @Test
    void unencryptedFileAllowsEverything() throws IOException {
        PdfFileInfo info = new PdfFileInfo(new ByteArrayInputStream(resource("gs-two.pdf")));

        DocumentPrivilege privilege = info.getDocumentPrivilege();
        assertTrue(privilege.isAllowPrint() && privilege.isAllowModifyContents() && privilege.isAllowCopy());
    }

    /** Printing allowed through DocumentPrivilege's setters reaches the encrypted file: in full, or degraded only. */
    @Test
    void encryptedFileAllowsThePrintingItsPrivilegeSetterAsked() throws IOException {
        for (boolean full : new boolean[]{true, false}) {
            DocumentPrivilege privilege = DocumentPrivilege.getForbidAll();
            if (full) {
                privilege.setAllowPrint(true);
            } else {
                privilege.setAllowDegradedPrinting(true);
            }
            Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
            document.encrypt("user", "owner", privilege, CryptoAlgorithm.AESx128, false);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);

            DocumentPrivilege read = new PdfFileInfo(new ByteArrayInputStream(out.toByteArray()), "user").getDocumentPrivilege();
            assertEquals(full, read.isAllowPrint());
            assertTrue(read.isAllowDegradedPrinting());
        }
    }
}
