/*
 * Loads stored PDFs through DocumentHandleTest.resource and runs TextParagraphAbsorber over one
 * rectangle equal to the page's rect. The first test checks that each page yields exactly one
 * paragraph with the expected text. The second saves after the visit and reads the text back, to
 * confirm that visiting changed nothing in the page.
 */
package com.aspose.python.pdf;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** The absorber gathers the text inside each rectangle of a page into a paragraph. */
public class TextParagraphAbsorberTest {
    @Test
    void eachPageGivesItsTextAsAParagraph() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("lo-three.pdf")));
        // Pages are 1-based, so page number n expects expected[n - 1].
        String[] expected = {"Hello from LibreOffice", "Second page", "Third page"};
        for (int number = 1; number <= 3; number++) {
            Page page = document.getPages().get_Item(number);
            // A single rectangle covering the whole page gathers all of the page's text into one
            // paragraph.
            TextParagraphAbsorber absorber = new TextParagraphAbsorber(new Rectangle[]{page.getRect()});
            absorber.visit(page);
            TextParagraphCollection paragraphs = absorber.getTextParagraphs();
            assertEquals(1, paragraphs.size());
            assertEquals(expected[number - 1], paragraphs.get_Item(1).getFragments().get_Item(1).getText());
        }
    }

    @Test
    void visitingLeavesThePageTextUnchanged() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        Page page = document.getPages().get_Item(1);
        TextParagraphAbsorber absorber = new TextParagraphAbsorber(new Rectangle[]{page.getRect()});
        absorber.visit(page);
        assertEquals(1, absorber.getTextParagraphs().size());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Saving after the visit writes out any change the absorber made to the page, so the text
        // read back below would show it.
        document.save(saved);

        TextAbsorber text = new TextAbsorber();
        text.visit(new Document(new ByteArrayInputStream(saved.toByteArray())).getPages().get_Item(1));
        // trim ignores whitespace the absorber adds around the text.
        assertEquals("Page one", text.getText().trim());
    }
}
