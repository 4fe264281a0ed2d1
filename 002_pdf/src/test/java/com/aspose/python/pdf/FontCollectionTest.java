/*
 * A font is added to the resources of a page read back from a saved file, and the collection's
 * lookup and count are checked.
 */
package com.aspose.python.pdf;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller reads the fonts of a page's resources. */
public class FontCollectionTest {
    @Test
    void aFontAddedElsewhereIsFoundByNameWithoutListingTheOthersTwice() {
        TextFragment fragment = new TextFragment("Hello world");
        fragment.getTextState().setFont(FontRepository.findFont("DejaVu Sans"));
        Document document = new Document();
        document.getPages().add().getParagraphs().add(fragment);
        Resources resources = DocumentTest.saveAndOpen(document).getPages().get_Item(1).getResources();
        FontCollection fonts = resources.getFonts();
        // The one-element array receives the resource name that add chooses.
        String[] name = new String[1];
        resources.getFonts().add(FontRepository.findFont("DejaVu Serif"), name);
        // fonts was taken before the add, yet it sees the new name.
        assertTrue(fonts.contains(name[0]));
        // The two fonts are the saved DejaVu Sans and the added DejaVu Serif.
        assertEquals(2, fonts.size());
    }
}
