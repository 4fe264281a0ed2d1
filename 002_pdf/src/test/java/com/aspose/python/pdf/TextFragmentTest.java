package com.aspose.python.pdf;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

/** A caller adds text to a new page in the default font (Helvetica, which needs no font file) and reads it back. */
public class TextFragmentTest {
    @Test
    void textAddedToANewPageReadsBack() {
        Document document = new Document();
        Page page = document.getPages().add();
        page.getParagraphs().add(new TextFragment("Hello world"));
        TextAbsorber absorber = new TextAbsorber();
        absorber.visit(DocumentTest.saveAndOpen(document));
        assertEquals("Hello world", absorber.getText());
    }

    @Test
    void aColouredFragmentIsNotUnderlined() {
        TextFragment fragment = new TextFragment("Hello world");
        assertFalse(fragment.getTextState().isUnderline());
        fragment.getTextState().setForegroundColor(Color.getRed());
        Document document = new Document();
        document.getPages().add().getParagraphs().add(fragment);

        OperatorCollection contents = DocumentTest.saveAndOpen(document).getPages().get_Item(1).getContents();
        for (int i = 1; i <= contents.size(); i++) {
            assertFalse(contents.get_Item(i) instanceof com.aspose.python.pdf.operators.Re, "underline drawn");
        }
    }

    @Test
    void characterAndWordSpacingAndScalingAreWritten() {
        TextFragment fragment = new TextFragment("Spaced words");
        fragment.getTextState().setCharacterSpacing(2f);
        fragment.getTextState().setWordSpacing(5f);
        fragment.getTextState().setHorizontalScaling(150f);
        Document document = new Document();
        document.getPages().add().getParagraphs().add(fragment);

        OperatorCollection contents = DocumentTest.saveAndOpen(document).getPages().get_Item(1).getContents();
        double tc = 0, tw = 0, tz = 0;
        for (int i = 1; i <= contents.size(); i++) {
            Operator op = contents.get_Item(i);
            if (op instanceof com.aspose.python.pdf.operators.SetCharacterSpacing)
                tc = Math.max(tc, ((com.aspose.python.pdf.operators.SetCharacterSpacing) op).getCharSpacing());
            if (op instanceof com.aspose.python.pdf.operators.SetWordSpacing)
                tw = Math.max(tw, ((com.aspose.python.pdf.operators.SetWordSpacing) op).getWordSpacing());
            if (op instanceof com.aspose.python.pdf.operators.SetHorizontalTextScaling)
                tz = Math.max(tz, ((com.aspose.python.pdf.operators.SetHorizontalTextScaling) op).getHorizontalScaling());
        }
        assertEquals(2, tc, 1e-6);
        assertEquals(5, tw, 1e-6);
        assertEquals(150, tz, 1e-6);
    }
}
