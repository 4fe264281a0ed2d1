package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Color;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.FontRepository;
import com.aspose.python.pdf.TextAbsorber;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller stamps a text and the page numbers on every page of a file; the saved copy holds them. */
public class PdfFileStampWebTest {
    @Test
    void stampsTextAndPageNumbersOnEveryPage() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PdfFileStampWeb fileStamp = new PdfFileStampWeb(new ByteArrayInputStream(resource("gs-two.pdf")), out);
        Stamp stamp = new Stamp();
        stamp.bindLogo(new FormattedText("STAMPED", Color.getBlue(), null, FontRepository.findFont("Helvetica"), 14));
        stamp.setOrigin(100, 100);
        fileStamp.addStamp(stamp);
        fileStamp.addPageNumber("Page #");
        fileStamp.close();

        Document stamped = new Document(new ByteArrayInputStream(out.toByteArray()));
        for (int i = 1; i <= 2; i++) {
            TextAbsorber absorber = new TextAbsorber();
            absorber.visit(stamped.getPages().get_Item(i));
            String text = absorber.getText();
            assertTrue(text.contains("STAMPED") && text.contains("Page " + i), text);
        }
    }
}
