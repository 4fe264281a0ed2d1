package com.aspose.python.pdf;

import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller finds the faces of a family on the machine (DejaVu) and opens a font file for text. */
public class FontRepositoryTest {
    @Test
    void styledAndFamilyLookupsGiveTheirFaces() throws IOException {
        assertEquals("DejaVu Sans Bold", FontRepository.findFont("DejaVu Sans", FontStyles.Bold).getFontName());
        assertEquals("DejaVu Sans Bold Oblique",
                FontRepository.findFont("DejaVu Sans", FontStyles.Bold | FontStyles.Italic).getFontName());
        // A family whose faces all name their style (subsets of DejaVu Sans named "DejaVu Helo
        // Bold" and "DejaVu Helo Regular") gives its regular face, though the bold one comes first.
        FontSource bold = fontFile("dejavu-helo-bold.ttf");
        FontSource regular = fontFile("dejavu-helo-regular.ttf");
        FontRepository.getSources().add(bold);
        FontRepository.getSources().add(regular);
        FontRepository.reloadFonts();
        try {
            assertEquals("DejaVu Helo Regular", FontRepository.findFont("DejaVu Helo").getFontName());
        } finally {
            FontRepository.getSources().remove(bold);
            FontRepository.getSources().remove(regular);
            FontRepository.reloadFonts();
        }
    }

    @Test
    void boldItalicStandardFontIsServedByTheBoldItalicFace() {
        // with no Arial or Times New Roman installed, DejaVu Serif stands for the standard fonts
        assertEquals("DejaVu Serif Bold Italic", FontRepository.findFont("Helvetica-BoldOblique").getFontName());
    }

    @Test
    void courierIsServedByTheMonospacedFace() {
        // Courier's faces are monospaced, DejaVu Sans Mono's italic ones named Oblique
        assertEquals("DejaVu Sans Mono Bold Oblique", FontRepository.findFont("Courier-BoldOblique").getFontName());
    }

    @Test
    void replacingMissingFontsKeepsAFontThatLoads() {
        TextFragment fragment = new TextFragment("Hello world");
        fragment.getTextState().setFont(FontRepository.findFont("DejaVu Sans"));
        Document document = new Document();
        document.getPages().add().getParagraphs().add(fragment);
        Document opened = DocumentTest.saveAndOpen(document);
        FontRepository.setReplaceNotFoundFonts(true);
        try {
            TextFragmentAbsorber absorber = new TextFragmentAbsorber("world");
            absorber.visit(opened);
            absorber.getTextFragments().get_Item(1).setText("there");
            absorber = new TextFragmentAbsorber("there");
            absorber.visit(DocumentTest.saveAndOpen(opened));
            // the new word is measured in DejaVu Sans, not in the fallback DejaVu Serif (145.40)
            assertEquals(145.20, absorber.getTextFragments().get_Item(1).getRectangle().getURX(), 0.01);
        } finally {
            FontRepository.setReplaceNotFoundFonts(false);
        }
    }

    static FontSource fontFile(String name) throws IOException {
        Path path = Files.createTempFile("font", ".ttf");
        Files.write(path, resource(name));
        path.toFile().deleteOnExit();
        return new FileFontSource(path.toString());
    }

    @Test
    void textReadFromAFileTakesTheBoldFaceOfItsFont() {
        // the file names the font as a PDF does, without spaces ("DejaVuSans")
        TextFragment fragment = new TextFragment("Hello world");
        fragment.getTextState().setFont(FontRepository.findFont("DejaVu Sans"));
        Document document = new Document();
        document.getPages().add().getParagraphs().add(fragment);
        TextFragmentAbsorber absorber = new TextFragmentAbsorber("world");
        Document opened = DocumentTest.saveAndOpen(document);
        absorber.visit(opened);
        TextFragment found = absorber.getTextFragments().get_Item(1);
        // an embedding set on its font passes to the face, also for text split off its operator
        found.getTextState().getFont().setEmbedded(true);
        found.getTextState().setFontStyle(FontStyles.Bold);
        assertEquals("DejaVuSansBold", found.getTextState().getFont().getFontName());
        absorber = new TextFragmentAbsorber("world");
        absorber.visit(DocumentTest.saveAndOpen(opened));
        assertTrue(absorber.getTextFragments().get_Item(1).getTextState().getFont().isEmbedded());
    }

    @Test
    void aFoundSegmentOfALongerOperatorTakesTheBoldFace() {
        TextFragment fragment = new TextFragment("Hello bold");
        fragment.getTextState().setFont(FontRepository.findFont("DejaVu Sans"));
        Document document = new Document();
        document.getPages().add().getParagraphs().add(fragment);
        Document opened = DocumentTest.saveAndOpen(document);
        TextFragmentAbsorber absorber = new TextFragmentAbsorber("Hello");
        absorber.visit(opened);
        // the segment's own state is edited: splitting "Hello" off its operator keeps it bound
        absorber.getTextFragments().get_Item(1).getSegments().get_Item(1).getTextState().setFontStyle(FontStyles.Bold);
        absorber = new TextFragmentAbsorber("Hello");
        absorber.visit(DocumentTest.saveAndOpen(opened));
        assertEquals("DejaVuSansBold", absorber.getTextFragments().get_Item(1).getTextState().getFont().getFontName());
    }

    @Test
    void aFontSetOnFoundTextLeavesTheTextAfterItInItsFont() {
        TextFragment fragment = new TextFragment("Hello bold");
        fragment.getTextState().setFont(FontRepository.findFont("DejaVu Sans"));
        Document document = new Document();
        document.getPages().add().getParagraphs().add(fragment);
        Document opened = DocumentTest.saveAndOpen(document);
        TextFragmentAbsorber absorber = new TextFragmentAbsorber("Hello");
        absorber.visit(opened);
        absorber.getTextFragments().get_Item(1).getTextState().setFont(FontRepository.findFont("DejaVu Serif"));
        Document saved = DocumentTest.saveAndOpen(opened);
        absorber = new TextFragmentAbsorber("bold");
        absorber.visit(saved);
        assertEquals("DejaVuSans", absorber.getTextFragments().get_Item(1).getTextState().getFont().getFontName());
        absorber = new TextFragmentAbsorber("Hello");
        absorber.visit(saved);
        assertEquals("DejaVuSerif", absorber.getTextFragments().get_Item(1).getTextState().getFont().getFontName());
    }

    @Test
    void anOpenedFontSetsText() {
        TextFragment fragment = new TextFragment("Opened");
        fragment.getTextState().setFont(FontRepository.openFont("/usr/share/fonts/truetype/dejavu/DejaVuSerif.ttf"));
        Document document = new Document();
        document.getPages().add().getParagraphs().add(fragment);
        Document saved = DocumentTest.saveAndOpen(document);
        TextAbsorber absorber = new TextAbsorber();
        absorber.visit(saved);
        assertEquals("Opened", absorber.getText());
        assertTrue(saved.getPages().get_Item(1).getResources().getFonts().get_Item(1).getFontName().contains("DejaVuSerif"));
    }
}
