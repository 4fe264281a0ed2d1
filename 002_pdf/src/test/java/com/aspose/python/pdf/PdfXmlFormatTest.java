/*
 * Round-trips documents through the PDFXML format, entirely in memory. PdfXmlFormat.write turns a
 * DocumentHandle into XML bytes, and PdfXmlFormat.read builds a new handle from those bytes
 * through a Stream wrapper. The encrypted case opens its source with a password, saves the rebuilt
 * document as PDF and reopens it with no password. The name case checks that a space inside a PDF
 * name survives the XML step.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.engine.DocumentHandle;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** PDFXML (saveXml, and a document opened as LoadFormat.PDFXML): the objects come back as they were. */
class PdfXmlFormatTest {
    @Test
    void encryptedDocumentComesBackDecryptedWithItsPagesAndTitle() throws IOException {
        Path path = Paths.get("002_pdf/src/test/resources/pdf/qpdf-aes128.pdf");
        // The resource path is tried from the repository root first and then from the module
        // directory, so the test runs from either working directory.
        byte[] data = Files.readAllBytes(Files.exists(path) ? path : Paths.get("src/test/resources/pdf/qpdf-aes128.pdf"));
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        // "user1" is the user password of the encrypted file, so the objects written to XML are
        // the ones that opening decrypted.
        PdfXmlFormat.write(DocumentHandle.open(data, "user1"), xml);

        DocumentHandle read = PdfXmlFormat.read(Stream.fromJava(new ByteArrayInputStream(xml.toByteArray())));
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        read.save(pdf);
        // The saved PDF is reopened with a null password, so the test expects the save to write no
        // encryption.
        DocumentHandle saved = DocumentHandle.open(pdf.toByteArray(), null);
        assertEquals(2, saved.getPageTree().getCount());
        assertEquals("Two Pages", saved.getInfo().find("Title").toPdfString().getText());
    }

    /** A name with a trailing space (/AB#20) comes back with it. */
    @Test
    void namesKeepTheirSpaces() throws IOException {
        DocumentHandle document = DocumentHandle.create();
        // PdfName2("AB ") is a name whose text ends in a space, written in PDF syntax as /AB#20.
        document.getCatalog().set("Spaced", new com.aspose.python.pdf.internal.dashing.PdfName2("AB "));
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        PdfXmlFormat.write(document, xml);
        DocumentHandle read = PdfXmlFormat.read(Stream.fromJava(new ByteArrayInputStream(xml.toByteArray())));
        assertEquals("AB ", read.getCatalog().find("Spaced").toName().getName());
    }
}
