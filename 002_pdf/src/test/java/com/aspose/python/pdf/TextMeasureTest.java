package com.aspose.python.pdf;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * New text in DejaVu Sans is measured by its glyphs' advances before it is placed, lands where it
 * was put, and measures the same when the saved page is read back.
 */
public class TextMeasureTest {
    @Test
    void textIsMeasuredByItsAdvancesAndStaysWhereItWasPut() {
        TextFragment fragment = new TextFragment("Hello World");
        fragment.getTextState().setFont(FontRepository.findFont("DejaVu Sans"));
        fragment.getTextState().setFontSize(10);
        // The advances of H e l l o space W o r l d sum to 11831 of the font's 2048 units an em.
        double width = 11831 / 2048.0 * 10;
        assertEquals(width, fragment.getTextState().measureString("Hello World"), 0.01);

        fragment.setPosition(new Position(100, 700));
        Document document = new Document();
        document.getPages().add().getParagraphs().add(fragment);
        TextFragmentAbsorber absorber = new TextFragmentAbsorber();
        absorber.visit(DocumentTest.saveAndOpen(document));
        TextFragment read = absorber.getTextFragments().get_Item(1);
        assertEquals(100, read.getPosition().getXIndent(), 0.01);
        assertEquals(700, read.getPosition().getYIndent(), 0.01);
        assertEquals(width, read.getRectangle().getWidth(), 0.01);
        assertEquals(width, read.getTextState().measureString("Hello World"), 0.01);
    }
}
