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
}
