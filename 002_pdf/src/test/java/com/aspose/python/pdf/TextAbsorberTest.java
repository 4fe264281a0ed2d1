package com.aspose.python.pdf;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** A caller extracts the text of a document. */
public class TextAbsorberTest {
    /** LibreOffice writes subset TrueType fonts whose codes only the ToUnicode CMap turns into text. */
    @Test
    void extractsTextOfSubsetFontsThroughToUnicode() throws IOException {
        TextAbsorber absorber = new TextAbsorber();
        absorber.visit(new Document(new ByteArrayInputStream(resource("lo-three.pdf"))));
        assertEquals("Hello from LibreOffice\r\nSecond page\r\nThird page", absorber.getText());
    }
}
