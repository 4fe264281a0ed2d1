package com.aspose.python.pdf.facades;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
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
}
