package com.aspose.python.pdf.internal.xmlparsing;

import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** XML text loaded into a document and saved again. */
public class XmlDocumentTest {
    private static String loadAndSave(String xml) {
        XmlDocument document = new XmlDocument();
        document.loadXml(xml);
        MemoryStream saved = new MemoryStream();
        document.save(saved);
        return new String(saved.toArray(), StandardCharsets.UTF_8);
    }

    /** Save writes an XML declaration only where the loaded text had one. */
    @Test
    void saveWritesTheDeclarationOnlyWhenTheSourceHadOne() {
        assertTrue(loadAndSave("<a><b>t</b></a>").startsWith("<a>"));
        assertTrue(loadAndSave("<?xml version=\"1.0\" encoding=\"UTF-8\"?><a/>").startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
    }
}
