/*
 * Loads PDF bytes from test resources and checks what the PdfFileInfo facade reports: page count,
 * producer, permissions, and how it saves Info fields into XMP. The permission tests start from
 * PdfFileInfo on the raw bytes, or encrypt with Document, save to memory and reopen with the user
 * password, so the privileges come back from the saved file. The XMP test first saves the document
 * to a temporary path, because PdfFileInfo is opened there by path and saveNewInfoWithXmp writes
 * to a second path.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.CryptoAlgorithm;
import com.aspose.python.pdf.Document;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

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
        // Runs the same round trip twice: once granting full printing, once granting only degraded
        // printing, each starting from getForbidAll so no other permission is set.
        for (boolean full : new boolean[]{true, false}) {
            DocumentPrivilege privilege = DocumentPrivilege.getForbidAll();
            if (full) {
                privilege.setAllowPrint(true);
            } else {
                privilege.setAllowDegradedPrinting(true);
            }
            Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
            // AES-128 with user password "user" and owner password "owner"; the last argument is
            // passed as false in both runs.
            document.encrypt("user", "owner", privilege, CryptoAlgorithm.AESx128, false);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);

            // The user password is needed to open the encrypted bytes; the privileges read back
            // are those stored in the saved file, not the object passed to encrypt.
            DocumentPrivilege read = new PdfFileInfo(new ByteArrayInputStream(out.toByteArray()), "user").getDocumentPrivilege();
            // With full=true the file must report printing allowed; with full=false only degraded
            // printing was asked for, so isAllowPrint must be false.
            assertEquals(full, read.isAllowPrint());
            // Degraded printing reads true in both runs, so granting full printing also yields
            // degraded printing, but not the reverse.
            assertTrue(read.isAllowDegradedPrinting());
        }
    }

    /** saveNewInfoWithXmp writes the Info fields into the XMP of a file whose packet binds dc and pdf but not xmp. */
    @Test
    void savesInfoIntoXmpWithoutXmpNamespaceInTheFile() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        // The packet binds only the dc and pdf prefixes, so writing xmp:CreatorTool requires
        // adding a namespace binding the file never had.
        document.setXmpMetadata(new ByteArrayInputStream(("<x:xmpmeta xmlns:x='adobe:ns:meta/'><rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'>"
                + "<rdf:Description rdf:about='' xmlns:dc='http://purl.org/dc/elements/1.1/' xmlns:pdf='http://ns.adobe.com/pdf/1.3/' pdf:Producer='gs'/>"
                + "</rdf:RDF></x:xmpmeta>").getBytes(StandardCharsets.UTF_8)));
        Path input = Files.createTempFile("info", ".pdf");
        Path output = Files.createTempFile("info-xmp", ".pdf");
        document.save(input.toString());

        PdfFileInfo info = new PdfFileInfo(input.toString());
        info.setCreator("Maker");
        info.saveNewInfoWithXmp(output.toString());
        // The creator set on the facade must appear in the output's XMP under xmp:CreatorTool.
        assertEquals("Maker", new Document(output.toString()).getMetadata().get_Item("xmp:CreatorTool").toString());
    }
}
