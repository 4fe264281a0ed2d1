package com.aspose.python.pdf;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A PDF saved as SVG: one file a page, with the page's text, paths and image; four pages at most unlicensed. */
public class SvgSaveTest {
    @Test
    void pagesAreSavedAsSvg(@TempDir Path dir) throws Exception {
        Document document = new Document(new ByteArrayInputStream(resource("gs-svg-three.pdf")));
        Path first = dir.resolve("page.svg");
        document.save(first.toString(), SaveFormat.Svg);
        assertTrue(Files.exists(dir.resolve("page-2.svg")) && Files.exists(dir.resolve("page-3.svg")));

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        org.w3c.dom.Document svg = factory.newDocumentBuilder().parse(first.toFile());
        assertTrue(svg.getElementsByTagName("text").item(0).getTextContent().contains("Hello SVG page one"));
        boolean line = false;
        boolean filled = false;
        NodeList paths = svg.getElementsByTagName("path");
        for (int i = 0; i < paths.getLength(); i++) {
            Element path = (Element) paths.item(i);
            line |= path.getAttribute("stroke").equals("#000000") && path.getAttribute("d").startsWith("M 72 650 L 400 650");
            filled |= path.getAttribute("fill").equals("#ff0000");
        }
        assertTrue(line && filled);
        // The 64-unit image at (300, 300) of the 842-unit page: placed by the image's cm inside the
        // page's, and flipped to SVG's y axis (842 - 364 = 478).
        Element image = (Element) svg.getElementsByTagName("image").item(0);
        assertTrue(image.getAttribute("xlink:href").startsWith("data:image/png;base64,"));
        assertEquals("matrix(1 0 0 1 300 478)", ((Element) image.getParentNode()).getAttribute("transform"));

        document.getPages().add();
        document.getPages().add();
        document.save(dir.resolve("five.svg").toString(), new SvgSaveOptions());
        assertTrue(Files.exists(dir.resolve("five-4.svg")));
        assertFalse(Files.exists(dir.resolve("five-5.svg")));
    }
}
