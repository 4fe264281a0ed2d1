package com.aspose.python.pdf;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller finds a phrase on the pages of a PDF, and replaces it in the saved file. */
public class TextFragmentAbsorberTest {
    @Test
    void findsThePhraseWhereItIsShown() throws IOException {
        TextFragmentAbsorber absorber = new TextFragmentAbsorber("two");
        absorber.visit(new Document(new ByteArrayInputStream(resource("gs-two.pdf"))));
        assertEquals(1, absorber.getTextFragments().size());
        TextFragment found = absorber.getTextFragments().get_Item(1);
        assertEquals("two", found.getText());
        assertEquals(2, found.getPage().getNumber());
        // "Page two" is shown at 72,720 in 24 pt: the word starts after "Page " and has the font's height.
        Rectangle box = found.getRectangle();
        assertTrue(box.getLLX() > 72 && box.getWidth() > 0, box.toString());
        assertTrue(box.getLLY() < 720 && box.getURY() > 720 && box.getHeight() > 10, box.toString());
    }

    @Test
    void textAfterASecondVisitHoldsEachPageOnce() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        TextFragmentAbsorber absorber = new TextFragmentAbsorber();
        absorber.visit(document.getPages().get_Item(1));
        assertEquals("Page one", absorber.getText().trim());
        absorber.visit(document.getPages().get_Item(2));
        String text = absorber.getText();
        assertEquals(text.indexOf("Page one"), text.lastIndexOf("Page one"), text);
        assertTrue(text.contains("Page two"), text);
    }

    @Test
    void replacedTextIsInTheSavedFile() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        TextFragmentAbsorber absorber = new TextFragmentAbsorber("one");
        absorber.visit(document);
        for (TextFragment fragment : absorber.getTextFragments()) {
            fragment.setText("ONE");
        }
        TextAbsorber text = new TextAbsorber();
        text.visit(DocumentTest.saveAndOpen(document));
        assertTrue(text.getText().contains("Page ONE"), text.getText());
        assertFalse(text.getText().contains("Page one"), text.getText());
        assertTrue(text.getText().contains("Page two"), text.getText());
    }

    @Test
    void textOfASimpleFontIsEncodedAnewInTheCidFontSetOnIt() throws IOException {
        // gs-two.pdf shows "Page one" in Helvetica (one byte a character); DejaVu Sans is written Identity-H
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        TextFragmentAbsorber absorber = new TextFragmentAbsorber("Page");
        absorber.visit(document.getPages().get_Item(1));
        absorber.getTextFragments().get_Item(1).getSegments().get_Item(1).getTextState()
                .setFont(FontRepository.findFont("DejaVu Sans"));
        TextAbsorber text = new TextAbsorber();
        text.visit(DocumentTest.saveAndOpen(document).getPages().get_Item(1));
        assertEquals("Page one", text.getText().trim());
    }

    @Test
    void replacesAWordOnAPageOfSeveralLines() throws IOException {
        // Page 1 of gs-image.pdf shows three lines of text, each in its own text object.
        Document document = new Document(new ByteArrayInputStream(resource("gs-image.pdf")));
        TextFragmentAbsorber absorber = new TextFragmentAbsorber("Second");
        absorber.visit(document.getPages().get_Item(1));
        assertEquals(1, absorber.getTextFragments().size());
        absorber.getTextFragments().get_Item(1).setText("Other");

        TextAbsorber text = new TextAbsorber();
        text.visit(DocumentTest.saveAndOpen(document).getPages().get_Item(1));
        String[] lines = text.getText().trim().split("\\r?\\n");
        assertEquals(3, lines.length, text.getText());
        assertEquals("Hello first line", lines[0].trim());
        assertEquals("Other line here", lines[1].trim());
        assertEquals("Third line text", lines[2].trim());
    }

    /** A word replaced between two TJ numbers keeps the gap after it: the words do not run together. */
    @Test
    void aReplacedWordKeepsTheTJGapAfterIt() throws IOException {
        Document document = TextExtractionTest.pdf(TextExtractionTest.HELVETICA,
                "BT /F1 14 Tf 72 600 Td [(Gap:)-600(Hello)-900(World)] TJ ET");
        TextFragmentAbsorber absorber = new TextFragmentAbsorber("Hello");
        absorber.visit(document);
        absorber.getTextFragments().get_Item(1).setText("X");
        TextAbsorber text = new TextAbsorber();
        text.visit(DocumentTest.saveAndOpen(document));
        assertEquals("Gap: X World", text.getText().trim());
    }

    /** A word replaced after a TJ number that moves its start stays where it was shown. */
    @Test
    void aReplacedWordKeepsTheTJMoveBeforeIt() throws IOException {
        Document document = TextExtractionTest.pdf(TextExtractionTest.HELVETICA, "BT /F1 10 Tf 72 600 Td [-3000 (Hello)] TJ ET");
        TextFragmentAbsorber absorber = new TextFragmentAbsorber("Hello");
        absorber.visit(document);
        absorber.getTextFragments().get_Item(1).setText("Howdy");
        Rectangle box = TextExtractionTest.find(DocumentTest.saveAndOpen(document), "Howdy").get_Item(1).getRectangle();
        assertEquals(102, box.getLLX(), 0.5);
    }

    /** A gs naming a state the page's ExtGState does not hold is passed over: the text after it is found. */
    @Test
    void textAfterAGsOfAMissingStateIsFound() {
        Document document = TextExtractionTest.document("/Resources << /Font << " + TextExtractionTest.HELVETICA
                + " >> /ExtGState << /GS0 << /ca 0.5 >> >> >>", new String[0], "/GS1 gs BT /F1 12 Tf 72 700 Td (Hello) Tj ET");
        assertEquals("Hello", TextExtractionTest.find(document, "Hello").get_Item(1).getText());
    }

    /** A size set on found text is written to the page, and the text after it keeps its size. */
    @Test
    void aFoundWordTakesTheSizeSetOnIt() throws IOException {
        Document document = TextExtractionTest.pdf(TextExtractionTest.HELVETICA, "BT /F1 14 Tf 72 600 Td (Hello World) Tj ET");
        TextFragmentAbsorber absorber = new TextFragmentAbsorber("Hello");
        absorber.visit(document);
        absorber.getTextFragments().get_Item(1).getTextState().setFontSize(20);
        Document saved = DocumentTest.saveAndOpen(document);
        assertEquals(20, TextExtractionTest.find(saved, "Hello").get_Item(1).getTextState().getFontSize(), 0.01);
        assertEquals(14, TextExtractionTest.find(saved, "World").get_Item(1).getTextState().getFontSize(), 0.01);
    }

    /** A form is searched with the pattern a constructor was given, its flags kept, as a page is. */
    @Test
    void aFormIsSearchedWithTheConstructorsPattern() {
        String form = "BT /F1 12 Tf 5 15 Td (Outer form) Tj ET";
        Document document = TextExtractionTest.document("/Resources << /XObject << /X1 5 0 R >> >>", new String[]{
                "<< /Type /XObject /Subtype /Form /BBox [0 0 200 40] /Resources << /Font << " + TextExtractionTest.HELVETICA
                        + " >> >> /Length " + form.length() + " >>\nstream\n" + form + "\nendstream"}, "q 1 0 0 1 72 700 cm /X1 Do Q");
        TextFragmentAbsorber absorber = new TextFragmentAbsorber(java.util.regex.Pattern.compile("outer",
                java.util.regex.Pattern.CASE_INSENSITIVE));
        absorber.visit(document.getPages().get_Item(1).getResources().getForms().get_Item(1));
        assertEquals(1, absorber.getTextFragments().size());
        assertEquals("Outer", absorber.getTextFragments().get_Item(1).getText());
    }

    /** A phrase written with a ligature character finds its letters in a whole document, as on one page. */
    @Test
    void aPhraseWithALigatureIsFoundInTheDocument() {
        Document document = TextExtractionTest.pdf(TextExtractionTest.HELVETICA, "BT /F1 14 Tf 72 600 Td (the flower) Tj ET");
        assertEquals("flower", TextExtractionTest.find(document, "\uFB02ower").get_Item(1).getText());
    }

    /** A phrase shown by two operators is replaced once: the second operator's text goes. */
    @Test
    void aPhraseAcrossTwoShowOperatorsIsReplacedWhole() throws IOException {
        Document document = TextExtractionTest.pdf(TextExtractionTest.HELVETICA, "BT /F1 14 Tf 1 0 0 1 72 700 Tm (Left) Tj"
                + " 1 0 0 1 150 700 Tm (Middle) Tj 1 0 0 1 250 700 Tm (Right) Tj ET");
        TextFragmentAbsorber absorber = new TextFragmentAbsorber("Middle Right");
        absorber.visit(document);
        absorber.getTextFragments().get_Item(1).setText("Center");
        TextAbsorber text = new TextAbsorber(new TextExtractionOptions(TextExtractionOptions.TextFormattingMode.Raw));
        text.visit(DocumentTest.saveAndOpen(document));
        assertEquals("Left Center", text.getText());
    }

    /** Every match of a phrase or pattern that one operator shows is replaced, each in its place. */
    @Test
    void eachMatchInOneOperatorIsReplaced() throws IOException {
        Document document = TextExtractionTest.pdf(TextExtractionTest.HELVETICA, "BT /F1 14 Tf 72 700 Td (a cat and a cat and a cat) Tj"
                + " 0 -20 Td (Price 42 and 1999 items) Tj ET");
        TextFragmentAbsorber cats = new TextFragmentAbsorber("cat");
        cats.visit(document);
        for (TextFragment fragment : cats.getTextFragments())
            fragment.setText("lion");
        TextFragmentAbsorber numbers = new TextFragmentAbsorber(java.util.regex.Pattern.compile("\\d+"));
        numbers.visit(document);
        for (TextFragment fragment : numbers.getTextFragments())
            fragment.setText("<n>");
        TextAbsorber text = new TextAbsorber(new TextExtractionOptions(TextExtractionOptions.TextFormattingMode.Raw));
        text.visit(DocumentTest.saveAndOpen(document));
        assertEquals("a lion and a lion and a lion\r\nPrice <n> and <n> items", text.getText());
    }

    /** A search limited to an area by the options' rectangle finds only the text shown there. */
    @Test
    void findsOnlyTheTextInTheSearchRectangle() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-image.pdf")));
        TextFragmentAbsorber absorber = new TextFragmentAbsorber();
        TextSearchOptions options = new TextSearchOptions(false);
        // The second of the three lines stands between y 697 and 710.
        options.setRectangle(new Rectangle(60, 695, 300, 712));
        absorber.setTextSearchOptions(options);
        absorber.visit(document.getPages().get_Item(1));
        assertEquals(1, absorber.getTextFragments().size());
        assertEquals("Second line here", absorber.getTextFragments().get_Item(1).getText().trim());
    }

    /** A longer word that overflows its line with hyphenation on leaves the words before it in their operator. */
    @Test
    void aLongerWordWithHyphenationKeepsTheWordsBeforeIt() {
        Document document = TextExtractionTest.pdf(TextExtractionTest.HELVETICA,
                "BT /F1 14 Tf 72 700 Td (Hello ) Tj (big ) Tj (World) Tj ET");
        TextFragmentAbsorber absorber = new TextFragmentAbsorber("big");
        absorber.setTextReplaceOptions(new TextReplaceOptions(TextReplaceOptions.ReplaceAdjustment.WholeWordsHyphenation));
        absorber.visit(document);
        absorber.getTextFragments().get_Item(1).setText("enormous");
        StringBuilder shown = new StringBuilder();
        for (Operator operator : DocumentTest.saveAndOpen(document).getPages().get_Item(1).getContents()) {
            if (operator instanceof com.aspose.python.pdf.operators.TextShowOperator) {
                shown.append('[').append(((com.aspose.python.pdf.operators.TextShowOperator) operator).getText()).append(']');
            }
        }
        assertTrue(shown.toString().startsWith("[Hello ][enormous]"), shown.toString());
    }
}
