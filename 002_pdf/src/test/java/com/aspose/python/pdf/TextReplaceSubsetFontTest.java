package com.aspose.python.pdf;

import com.aspose.python.pdf.operators.TextShowOperator;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

/** A caller replaces text shown in an embedded subset font, whose codes only its ToUnicode CMap ties to characters. */
public class TextReplaceSubsetFontTest {
    @Test
    void replacedTextIsWrittenInTheSubsetsCodes() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("lo-three.pdf")));
        TextFragmentAbsorber absorber = new TextFragmentAbsorber("Second");
        absorber.visit(document);
        // the subset holds the glyphs of the file's three lines, coded 1..0x15 (H=1, e=2, a=0x12, d=0x10, r=7)
        absorber.getTextFragments().get_Item(1).setText("Header");
        Page page = DocumentTest.saveAndOpen(document).getPages().get_Item(2);
        StringBuilder codes = new StringBuilder();
        for (Operator operator : page.getContents()) {
            if (operator instanceof TextShowOperator) {
                codes.append(((TextShowOperator) operator).getText());
            }
        }
        assertEquals("\u0001\u0002\u0012\u0010\u0002\u0007\u0005\u0011\u0012\u0013\u0002", codes.toString());
        TextAbsorber text = new TextAbsorber();
        text.visit(page);
        assertEquals("Header page", text.getText().trim());
    }

    @Test
    void aCharacterTheSubsetLacksIsShownInAStandardFont() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("lo-three.pdf")));
        TextFragmentAbsorber absorber = new TextFragmentAbsorber("Second");
        absorber.visit(document);
        TextFragment fragment = absorber.getTextFragments().get_Item(1);
        String subset = fragment.getTextState().getFont().getFontName();
        // the subset has no "t": the word goes to another font, and the text after it keeps the subset
        fragment.setText("Other");
        Page page = DocumentTest.saveAndOpen(document).getPages().get_Item(2);
        TextAbsorber text = new TextAbsorber();
        text.visit(page);
        assertEquals("Other page", text.getText().trim());
        assertNotEquals(subset, fontOf(page, "Other"));
        assertEquals(subset, fontOf(page, "page"));
    }

    /** A subset whose Widths span the codes between its glyphs (as Ghostscript writes them) lacks those of no width. */
    @Test
    void aCodeOfNoWidthInTheSubsetsRangeIsShownInAStandardFont() throws IOException {
        // the program holds H, e, l and o; i (105) stands in the Widths' range with no width
        StringBuilder widths = new StringBuilder();
        for (char c = 'H'; c <= 'o'; c++)
            widths.append(c == 'H' ? " 752" : c == 'e' ? " 615" : c == 'l' ? " 278" : c == 'o' ? " 612" : " 0");
        String program = new String(com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource("dejavu-helo.ttf"),
                java.nio.charset.StandardCharsets.ISO_8859_1);
        Document document = TextExtractionTest.pdf("/F1 6 0 R", new String[]{
                "<< /Length " + program.length() + " >>\nstream\n" + program + "\nendstream",
                "<< /Type /Font /Subtype /TrueType /BaseFont /ABCDEF+DejaVuSans /FirstChar 72 /LastChar 111 /Widths ["
                        + widths + "] /FontDescriptor << /Type /FontDescriptor /FontName /ABCDEF+DejaVuSans /Flags 32"
                        + " /FontBBox [0 0 1000 1000] /ItalicAngle 0 /Ascent 928 /Descent -236 /StemV 80 /FontFile2 5 0 R >> >>"},
                "BT /F1 14 Tf 72 700 Td (Hello) Tj ET");
        TextFragmentAbsorber absorber = new TextFragmentAbsorber("Hell");
        absorber.visit(document);
        absorber.getTextFragments().get_Item(1).setText("Hi");
        Page page = DocumentTest.saveAndOpen(document).getPages().get_Item(1);
        // the word is shown under a font resource of its own, and the subset's F1 comes back for "o"
        java.util.List<String> fonts = new java.util.ArrayList<String>();
        for (Operator operator : page.getContents()) {
            if (operator instanceof com.aspose.python.pdf.operators.SelectFont) {
                fonts.add(((com.aspose.python.pdf.operators.SelectFont) operator).getName());
            }
        }
        assertEquals(3, fonts.size(), fonts.toString());
        assertNotEquals("F1", fonts.get(1));
        assertEquals("F1", fonts.get(2));
        TextAbsorber text = new TextAbsorber();
        text.visit(page);
        assertEquals("Hio", text.getText().trim());
    }

    private static String fontOf(Page page, String phrase) {
        TextFragmentAbsorber absorber = new TextFragmentAbsorber(phrase);
        absorber.visit(page);
        return absorber.getTextFragments().get_Item(1).getTextState().getFont().getFontName();
    }
}
