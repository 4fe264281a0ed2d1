package com.aspose.python.pdf;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.documentinterchange.logicalstructure.PDStructureElement;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/** A caller stamps a tagged page onto a page of another file; the stamped file holds the page's structure. */
public class PdfPageStampTest {
    @Test
    void taggedPageStampBringsItsStructure() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        Document tagged = new Document(new ByteArrayInputStream(resource("py-tagged.pdf")));
        document.getPages().get_Item(1).addStamp(new PdfPageStamp(tagged.getPages().get_Item(1)));
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        document.save(saved);

        try (PDDocument stamped = Loader.loadPDF(saved.toByteArray())) {
            PDStructureElement root = (PDStructureElement) stamped.getDocumentCatalog().getStructureTreeRoot().getKids().get(0);
            List<Object> kids = root.getKids();
            assertEquals(2, kids.size());
            COSDictionary reference = ((PDStructureElement) kids.get(0)).getCOSObject().getCOSDictionary(COSName.K);
            assertNotNull(reference.getDictionaryObject(COSName.getPDFName("Stm")));
            assertEquals(stamped.getPage(0).getCOSObject(), reference.getDictionaryObject(COSName.PG));
        }
    }
}
