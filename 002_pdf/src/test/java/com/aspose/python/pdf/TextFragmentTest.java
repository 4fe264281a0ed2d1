package com.aspose.python.pdf;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
}
