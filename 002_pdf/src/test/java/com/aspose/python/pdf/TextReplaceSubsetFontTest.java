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

    private static String fontOf(Page page, String phrase) {
        TextFragmentAbsorber absorber = new TextFragmentAbsorber(phrase);
        absorber.visit(page);
        return absorber.getTextFragments().get_Item(1).getTextState().getFont().getFontName();
    }
}
