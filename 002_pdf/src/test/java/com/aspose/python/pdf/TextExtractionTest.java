package com.aspose.python.pdf;

import com.aspose.python.pdf.TextExtractionOptions.TextFormattingMode;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller reads the text of pages as a reader sees it, and finds words there. */
public class TextExtractionTest {
    static final String HELVETICA = "/F1 << /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>";

    /** A document of one page a content, the fonts (resource entries) in each page's resources. */
    static Document pdf(String fonts, String... contents) {
        return pdf(fonts, new String[0], contents);
    }

    /** As pdf(fonts, contents), with objects numbered on from 3 + 2 * contents.length. */
    static Document pdf(String fonts, String[] more, String... contents) {
        return document("/Resources << /Font << " + fonts + " >> >>", more, contents);
    }

    /** A document of one page a content with the page entries given, objects numbered on from 3 + 2 * contents.length. */
    static Document document(String page, String[] more, String... contents) {
        int count = 2 + 2 * contents.length + more.length;
        String[] objects = new String[count];
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            kids.append(3 + 2 * i).append(" 0 R ");
            objects[2 + 2 * i] = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] " + page
                    + " /Contents " + (4 + 2 * i) + " 0 R >>";
            objects[3 + 2 * i] = "<< /Length " + contents[i].length() + " >>\nstream\n" + contents[i] + "\nendstream";
        }
        System.arraycopy(more, 0, objects, 2 + 2 * contents.length, more.length);
        objects[0] = "<< /Type /Catalog /Pages 2 0 R >>";
        objects[1] = "<< /Type /Pages /Kids [" + kids + "] /Count " + contents.length + " >>";
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (count + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < count; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(count + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return new Document(new ByteArrayInputStream(pdf.toString().getBytes(StandardCharsets.ISO_8859_1)));
    }

    static String text(Document document, int mode) {
        TextAbsorber absorber = new TextAbsorber(new TextExtractionOptions(mode));
        absorber.visit(document);
        return absorber.getText();
    }

    static TextFragmentCollection find(Document document, String phrase) {
        TextFragmentAbsorber absorber = new TextFragmentAbsorber(phrase);
        absorber.visit(document);
        return absorber.getTextFragments();
    }

    /** Words of one line whose baselines differ a little, a superscript, TJ numbers and Td moves as word gaps. */
    @Test
    void wordsOfALineComeInTheirOrderWithTheirSpaces() {
        Document document = pdf(HELVETICA, "BT /F1 14 Tf 1 0 0 1 72 700 Tm (Left) Tj 1 0 0 1 150 700.4 Tm (Middle) Tj"
                + " 1 0 0 1 250 699.7 Tm (Right) Tj 1 0 0 1 72 650 Tm (E=mc) Tj 6 Ts /F1 10 Tf (2) Tj 0 Ts /F1 14 Tf ( done) Tj"
                + " 1 0 0 1 72 600 Tm [(Gap:)-600(Hello)-900(World)] TJ"
                + " 1 0 0 1 72 550 Tm (one) Tj 25.4 0 Td (two) Tj 28.0 0 Td (three) Tj ET");
        assertEquals("Left Middle Right\r\nE=mc2 done\r\nGap: Hello World\r\none two three", text(document, TextFormattingMode.Raw));
    }

    /** A TJ number that ends a show operator parts its last word from the next operator's, as it does within one TJ. */
    @Test
    void aTJNumberAfterTheLastGlyphPartsTheWords() {
        Document document = pdf(HELVETICA, "BT /F1 14 Tf 72 600 Td [(Gap:) -600] TJ [(Hello) 120] TJ [(World)] TJ ET");
        assertEquals("Gap: HelloWorld", text(document, TextFormattingMode.Raw));
        assertEquals(1, find(document, "Gap: Hello").size());
    }

    /** Words a TJ number parts are found with their space, and a word's box ends at its glyphs, not after the gap. */
    @Test
    void wordsPartedByATJNumberAreFoundWithTheirSpace() {
        Document document = pdf(HELVETICA, "BT /F1 14 Tf 1 0 0 1 72 600 Tm [(Gap:)-600(Hello)-900(World)] TJ ET");
        TextFragmentCollection found = find(document, "Hello World");
        assertEquals(1, found.size());
        assertEquals("Hello World", found.get_Item(1).getText());
        // H 722, e 556, l 222, l 222, o 556 thousandths of an em at 14 pt: 31.89 pt from 110.75, where pdftotext puts it.
        Rectangle hello = find(document, "Hello").get_Item(1).getRectangle();
        assertEquals(110.75, hello.getLLX(), 0.01);
        assertEquals(142.64, hello.getURX(), 0.01);
    }

    /**
     * Helvetica is measured with its standard widths: "Hello" at 10 pt is 22.78 pt wide; a TJ
     * number before the first glyph moves where the text begins, and the text after it.
     */
    @Test
    void standardFontIsMeasuredWithItsStandardWidths() {
        Document document = pdf(HELVETICA, "BT /F1 10 Tf 100 500 Td (Hello) Tj 0 -20 Td [-1000 (Hi)] TJ (there) Tj ET");
        Rectangle box = find(document, "Hello").get_Item(1).getRectangle();
        assertEquals(100, box.getLLX(), 0.01);
        assertEquals(122.78, box.getURX(), 0.01);
        assertEquals(110, find(document, "Hi").get_Item(1).getRectangle().getLLX(), 0.01);
        // H 722 and i 222 thousandths of an em: "there" begins at 110 + 9.44.
        assertEquals(119.44, find(document, "there").get_Item(1).getRectangle().getLLX(), 0.01);
    }

    /**
     * Symbol and ZapfDingbats, whose standard metrics have no Ascender or Descender, take their
     * height from their FontBBox: at 18 pt the box begins where pdftotext -bbox puts it, 293 and
     * 143 thousandths of an em below the baseline.
     */
    @Test
    void symbolAndDingbatTextHasTheHeightOfItsFontBox() {
        for (String[] font : new String[][]{{"Symbol", "\u03b1\u03b2\u03b3", "694.726"}, {"ZapfDingbats", "\u2741\u2742\u2747", "697.426"}}) {
            Document document = pdf("/F1 << /Type /Font /Subtype /Type1 /BaseFont /" + font[0] + " >>", "BT /F1 18 Tf 72 700 Td (abg) Tj ET");
            Rectangle box = find(document, font[1]).get_Item(1).getRectangle();
            assertEquals(Double.parseDouble(font[2]), box.getLLY(), 0.01);
            assertTrue(box.getURY() > 710, font[0]);
        }
    }

    /**
     * A Type 3 font's height is its FontBBox through its FontMatrix: [0 -200 600 700] at 0.001 and
     * 20 pt reaches 4 pt below the baseline and (with the box's line height taken off) 15 above.
     */
    @Test
    void type3TextHasTheHeightOfItsFontBox() {
        String proc = "600 0 0 0 500 700 d1 0 0 500 700 re f";
        Document document = pdf("/F1 << /Type /Font /Subtype /Type3 /FontBBox [0 -200 600 700] /FontMatrix [0.001 0 0 0.001 0 0]"
                + " /CharProcs << /A 5 0 R /B 5 0 R >> /Encoding << /Differences [65 /A /B] >> /FirstChar 65 /LastChar 66 /Widths [600 600] >>",
                new String[]{"<< /Length " + proc.length() + " >>\nstream\n" + proc + "\nendstream"}, "BT /F1 20 Tf 72 700 Td (AB) Tj ET");
        Rectangle box = find(document, "AB").get_Item(1).getRectangle();
        assertEquals(696, box.getLLY(), 0.01);
        assertEquals(711, box.getURY(), 0.01);
    }

    /** A glyph that a ToUnicode map reads as "fi" is as wide as its glyph, not a share of the show: "now" begins where pdftotext puts it. */
    @Test
    void wordsAfterALigatureGlyphStandWhereItsWidthEnds() {
        String map = "1 begincodespacerange <00> <FF> endcodespacerange 1 beginbfchar <01> <00660069> endbfchar";
        Document document = pdf("/F1 << /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding << /Differences [1 /fi] >> /ToUnicode 5 0 R >>",
                new String[]{"<< /Length " + map.length() + " >>\nstream\n" + map + "\nendstream"}, "BT /F1 10 Tf 100 700 Td (of\001ce now) Tj ET");
        assertEquals(126.68, find(document, "now").get_Item(1).getRectangle().getLLX(), 0.01);
    }

    /** A glyph that no map reads (/g1, 5 wide) gives no letter but moves the pen: "of" and "now" after it stand where they are drawn. */
    @Test
    void wordsAfterAGlyphWithNoTextStandWhereItsWidthEnds() {
        Document document = pdf("/F1 << /Type /Font /Subtype /Type1 /BaseFont /Helvetica /FirstChar 1 /LastChar 5 /Widths [500 556 278 556 722]"
                + " /Encoding << /Differences [1 /g1 /o /f /n /w] >> >>", "BT /F1 10 Tf 100 700 Td (\001\002\003\001\004\002\005) Tj ET");
        assertEquals(105, find(document, "of").get_Item(1).getRectangle().getLLX(), 0.01);
        assertEquals(118.34, find(document, "now").get_Item(1).getRectangle().getLLX(), 0.01);
    }

    /** Tc moves a glyph with no text on as it moves every glyph: with 3 Tc, "of" begins 8 after the pen (5 wide /g1), "now" 11 after "of". */
    @Test
    void characterSpacingMovesOnAfterAGlyphWithNoText() {
        Document document = pdf("/F1 << /Type /Font /Subtype /Type1 /BaseFont /Helvetica /FirstChar 1 /LastChar 5 /Widths [500 556 278 556 722]"
                + " /Encoding << /Differences [1 /g1 /o /f /n /w] >> >>", "BT /F1 10 Tf 3 Tc 100 700 Td (\001\002\003\001\004\002\005) Tj ET");
        assertEquals(108, find(document, "of").get_Item(1).getRectangle().getLLX(), 0.01);
        assertEquals(130.34, find(document, "now").get_Item(1).getRectangle().getLLX(), 0.01);
    }

    /** Letters that Tc sets apart by four tenths of the font size or more read apart, as pdftotext parts them; 1 Tc keeps a word. */
    @Test
    void wideCharacterSpacingPartsLetters() {
        Document document = pdf(HELVETICA, "BT /F1 12 Tf 72 700 Td 8 Tc (Spaced) Tj 0 -50 Td 20 Tc (A) Tj (B) Tj 0 -50 Td 1 Tc (Tight) Tj ET");
        assertEquals("S p a c e d\r\nA B\r\nTight", text(document, TextFormattingMode.Raw));
    }

    /** A size set through the text matrix (1 Tf under a 12 0 0 12 Tm, spacing included) measures as 12 Tf does. */
    @Test
    void theTextMatrixScalesTheFontSize() {
        TextFragment scaled = find(pdf(HELVETICA, "BT /F1 1 Tf 0.1 Tc 12 0 0 12 72 700 Tm (Hello there) Tj ET"), "there").get_Item(1);
        TextFragment unscaled = find(pdf(HELVETICA, "BT /F1 12 Tf 1.2 Tc 72 700 Td (Hello there) Tj ET"), "there").get_Item(1);
        Rectangle plain = unscaled.getRectangle();
        assertEquals(12, scaled.getTextState().getFontSize(), 0.01);
        assertEquals(unscaled.getTextState().getTextHeight(), scaled.getTextState().getTextHeight(), 0.01);
        assertEquals(plain.getLLX(), scaled.getRectangle().getLLX(), 0.01);
        assertEquals(plain.getURX(), scaled.getRectangle().getURX(), 0.01);
        assertEquals(plain.getHeight(), scaled.getRectangle().getHeight(), 0.01);
    }

    /** Text turned by 90 degrees runs up the page, show after show: its box is tall, and two such lines stay apart. */
    @Test
    void turnedTextRunsAlongItsDirection() {
        Document document = pdf(HELVETICA, "BT /F1 10 Tf 0 1 -1 0 100 300 Tm (Hello) Tj ( you) Tj 0 1 -1 0 200 300 Tm (World) Tj ET");
        Rectangle box = find(document, "Hello").get_Item(1).getRectangle();
        assertEquals(90, find(document, "Hello").get_Item(1).getTextState().getRotation(), 0.01);
        assertEquals(300, box.getLLY(), 0.01);
        assertEquals(322.78, box.getURY(), 0.01);
        // The glyphs' tops point to the left: Helvetica's ascent 7.18 left of x, its descent 2.07 right of it.
        assertEquals(92.82, box.getLLX(), 0.01);
        assertEquals(102.07, box.getURX(), 0.01);
        // The second show of the line goes on up from where "Hello" and the space end.
        assertEquals(325.56, find(document, "you").get_Item(1).getRectangle().getLLY(), 0.01);
        assertEquals("Hello you\r\nWorld", text(document, TextFormattingMode.Raw));
    }

    /** Hebrew drawn in visual order (final mem, vav, lamed, shin) reads, and is found, in logical order. */
    @Test
    void rightToLeftTextComesInLogicalOrder() {
        Document document = pdf("/F1 << /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding << /Differences"
                + " [65 /uni05E9 /uni05DC /uni05D5 /uni05DD] >> >>", "BT /F1 14 Tf 72 700 Td (DCBA) Tj ET");
        assertEquals("\u05e9\u05dc\u05d5\u05dd", text(document, TextFormattingMode.Raw));
        assertEquals("\u05e9\u05dc\u05d5\u05dd", text(document, TextFormattingMode.Pure));
        assertEquals(1, find(document, "\u05e9\u05dc\u05d5\u05dd").size());
    }

    /** "office" and "flower" are found where the fi and fl ligature glyphs draw them. */
    @Test
    void searchFindsWordsDrawnWithLigatures() {
        Document document = pdf("/F1 << /Type /Font /Subtype /Type1 /BaseFont /Times-Roman /Encoding << /BaseEncoding"
                + " /WinAnsiEncoding /Differences [1 /fi /fl] >> >>", "BT /F1 16 Tf 72 700 Td (the \002ower, of\001ce) Tj ET");
        assertEquals(1, find(document, "office").size());
        assertEquals(1, find(document, "flower").size());
    }

    /** Raw text follows the content: a right column written first comes first. */
    @Test
    void rawTextFollowsTheContentOrder() {
        Document document = pdf(HELVETICA, "BT /F1 12 Tf 1 0 0 1 320 700 Tm (Right one) Tj 1 0 0 1 320 684 Tm (Right two) Tj"
                + " 1 0 0 1 72 700 Tm (Left one) Tj 1 0 0 1 72 684 Tm (Left two) Tj ET");
        assertEquals("Right one\r\nRight two\r\nLeft one\r\nLeft two", text(document, TextFormattingMode.Raw));
    }

    /** A document visit keeps the regex's flags, and gathers each pattern's matches of every page. */
    @Test
    void documentVisitSearchesWithThePatterns() {
        Document document = pdf(HELVETICA, "BT /F1 12 Tf 72 700 Td (One Line and a line) Tj ET", "BT /F1 12 Tf 72 700 Td (LINE two) Tj ET");
        TextFragmentAbsorber single = new TextFragmentAbsorber(Pattern.compile("line", Pattern.CASE_INSENSITIVE));
        single.visit(document);
        assertEquals(3, single.getTextFragments().size());
        TextFragmentAbsorber several = new TextFragmentAbsorber(
                new Pattern[]{Pattern.compile("line"), Pattern.compile("TWO", Pattern.CASE_INSENSITIVE)}, null);
        several.visit(document);
        java.util.Map<String, TextFragmentCollection> found = new java.util.HashMap<String, TextFragmentCollection>();
        several.getRegexResults().forEach((pattern, fragments) -> found.put(pattern.pattern(), fragments));
        assertEquals(1, found.get("line").size());
        assertEquals(1, found.get("TWO").size());
        assertEquals(2, found.get("TWO").get_Item(1).getPage().getNumber());
    }

    /**
     * An embedded TrueType subset (glyphs H, e, l, o) shown through Identity-H without ToUnicode:
     * its own cmap gives the text and its widths the advances. The font is embedded without a
     * subset tag, and the text, drawn with no colour operator, is black.
     */
    @Test
    void identityTextWithoutToUnicodeComesFromTheFontProgram() throws java.io.IOException {
        Document document = identityHello("dejavu-helo.ttf");
        assertEquals("Hello\r\nx", text(document, TextFormattingMode.Raw));
        TextFragment hello = find(document, "Hello").get_Item(1);
        // Measured with the program's widths (H 752, e 615, l 278, o 612 thousandths of an em).
        assertEquals(35.49, hello.getRectangle().getWidth(), 0.01);
        assertTrue(hello.getTextState().getFont().isEmbedded());
        assertEquals(Color.getBlack().toRgb(), hello.getTextState().getForegroundColor().toRgb());
        assertTrue(find(document, "x").get_Item(1).getTextState().getFont().isSubset());
    }

    /** The same subset without its 'name' table, which a PDF may leave out, is read and measured alike. */
    @Test
    void anEmbeddedTrueTypeWithoutANameTableIsMeasuredWithItsWidths() throws java.io.IOException {
        Document document = identityHello("dejavu-helo-noname.ttf");
        assertEquals("Hello\r\nx", text(document, TextFormattingMode.Raw));
        assertEquals(35.49, find(document, "Hello").get_Item(1).getRectangle().getWidth(), 0.01);
    }

    /**
     * Codes of a literal string whose bytes PDFDocEncoding reads as other characters (0x1C, 0x1D: accents),
     * as Ghostscript writes them, are measured by the glyphs their CMap gives them.
     */
    @Test
    void aCidFontsCodesAreMeasuredByTheirBytes() throws java.io.IOException {
        String program = new String(com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource("dejavu-helo.ttf"),
                StandardCharsets.ISO_8859_1);
        String cmap = "begincmap 1 begincodespacerange <0000> <FFFF> endcodespacerange 1 begincidrange <001C> <001D> 1"
                + " endcidrange endcmap";
        String unicode = "begincmap 2 beginbfchar <001C> <0048> <001D> <0065> endbfchar endcmap";
        Document document = pdf("/F1 << /Type /Font /Subtype /Type0 /BaseFont /DejaVuSans /Encoding 6 0 R /ToUnicode 7 0 R"
                        + " /DescendantFonts [<< /Type /Font /Subtype /CIDFontType2 /BaseFont /DejaVuSans /CIDSystemInfo"
                        + " << /Registry (Adobe) /Ordering (Identity) /Supplement 0 >> /FontDescriptor << /Type /FontDescriptor"
                        + " /FontName /DejaVuSans /Flags 32 /FontBBox [0 0 1000 1000] /ItalicAngle 0 /Ascent 928 /Descent -236"
                        + " /CapHeight 729 /StemV 80 /FontFile2 5 0 R >> >>] >>",
                new String[]{"<< /Length " + program.length() + " >>\nstream\n" + program + "\nendstream",
                        "<< /Type /CMap /CMapName /HE /Length " + cmap.length() + " >>\nstream\n" + cmap + "\nendstream",
                        "<< /Length " + unicode.length() + " >>\nstream\n" + unicode + "\nendstream"},
                "BT /F1 14 Tf 72 700 Td (\u0000\u001c\u0000\u001d) Tj ET");
        TextFragment found = find(document, "He").get_Item(1);
        // H and e are 1540 and 1260 units wide, of 2048 an em
        assertEquals(19.14, found.getRectangle().getWidth(), 0.01);
    }

    /** "Hello" in the TrueType test file shown through Identity-H, and "x" in a subset Helvetica. */
    static Document identityHello(String file) throws java.io.IOException {
        String program = new String(com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource(file),
                StandardCharsets.ISO_8859_1);
        return pdf("/F1 << /Type /Font /Subtype /Type0 /BaseFont /DejaVuSans /Encoding /Identity-H /DescendantFonts"
                        + " [<< /Type /Font /Subtype /CIDFontType2 /BaseFont /DejaVuSans /CIDSystemInfo << /Registry (Adobe)"
                        + " /Ordering (Identity) /Supplement 0 >> /FontDescriptor << /Type /FontDescriptor /FontName /DejaVuSans"
                        + " /Flags 32 /FontBBox [0 0 1000 1000] /ItalicAngle 0 /Ascent 928 /Descent -236 /CapHeight 729 /StemV 80"
                        + " /FontFile2 5 0 R >> /DW 600 /CIDToGIDMap /Identity >>] >>"
                        + " /F2 << /Type /Font /Subtype /Type1 /BaseFont /ABCDEF+Helvetica >>",
                new String[]{"<< /Length " + program.length() + " >>\nstream\n" + program + "\nendstream"},
                "BT /F1 14 Tf 72 700 Td <00010002000300030004> Tj /F2 14 Tf 72 650 Td (x) Tj ET");
    }

    /**
     * The search options keep text off the page out (LimitToPageBounds), take in annotation
     * appearances (SearchInAnnotations), keep to their rectangle and leave the excluded ones out.
     */
    @Test
    void searchOptionsChooseTheTextRead() {
        Document document = document("/Resources << /Font << " + HELVETICA + " >> >> /Annots [5 0 R]",
                new String[]{"<< /Type /Annot /Subtype /FreeText /Rect [300 400 500 440] /AP << /N 6 0 R >> >>",
                        "<< /Type /XObject /Subtype /Form /BBox [0 0 200 40] /Resources << /Font << " + HELVETICA
                                + " >> >> /Length 39 >>\nstream\nBT /F1 12 Tf 5 15 Td (Noted) Tj ET\nendstream"},
                "BT /F1 12 Tf 72 700 Td (Inside) Tj 700 0 Td (Outside) Tj ET");
        TextSearchOptions options = new TextSearchOptions(false);
        TextAbsorber absorber = new TextAbsorber(new TextExtractionOptions(TextFormattingMode.Raw), options);
        absorber.visit(document.getPages().get_Item(1));
        assertEquals("Inside Outside", absorber.getText());
        options.setLimitToPageBounds(true);
        options.setSearchInAnnotations(true);
        absorber = new TextAbsorber(new TextExtractionOptions(TextFormattingMode.Raw), options);
        absorber.visit(document.getPages().get_Item(1));
        assertEquals("Inside\r\nNoted", absorber.getText());
        TextFragmentAbsorber noted = new TextFragmentAbsorber("Noted", options);
        noted.visit(document.getPages().get_Item(1));
        assertEquals(305, noted.getTextFragments().get_Item(1).getRectangle().getLLX(), 0.01);

        Document columns = pdf(HELVETICA, "BT /F1 12 Tf 1 0 0 1 72 700 Tm (Left one) Tj 1 0 0 1 320 700 Tm (Right one) Tj"
                + " 1 0 0 1 72 684 Tm (Left two) Tj 1 0 0 1 320 684 Tm (Right two) Tj ET");
        TextSearchOptions left = new TextSearchOptions(new Rectangle(60, 640, 300, 740));
        absorber = new TextAbsorber(new TextExtractionOptions(TextFormattingMode.Raw), left);
        absorber.visit(columns.getPages().get_Item(1));
        assertEquals("Left one\r\nLeft two", absorber.getText());
        TextFragmentAbsorber found = new TextFragmentAbsorber("one", left);
        found.visit(columns.getPages().get_Item(1));
        assertEquals(1, found.getTextFragments().size());
        TextSearchOptions notRight = new TextSearchOptions(false);
        notRight.setExcludeRectangles(new Rectangle[]{new Rectangle(300, 690, 600, 740)});
        absorber = new TextAbsorber(new TextExtractionOptions(TextFormattingMode.Raw), notRight);
        absorber.visit(columns.getPages().get_Item(1));
        assertEquals("Left one\r\nLeft two Right two", absorber.getText());
    }
}
