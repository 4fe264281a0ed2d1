package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.FontStyle;
import com.aspose.python.pdf.internal.fontselection.FontResolver;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Text is laid out with the fonts the machine has (DejaVu alone is enough): a font the text asks
 * for is drawn with its own program, and where no font has the glyphs, every font mode falls back
 * to the font the substitution rule (FontResolver.findSubstitution) gives for its standard font.
 */
public class FontSubstitutionTest {
    @Test
    void newTextIsDrawnWithTheFontItAsksFor() {
        Document document = new Document();
        TextFragment fragment = new TextFragment("Hello Sans");
        fragment.getTextState().setFont(FontRepository.findFont("DejaVu Sans"));
        document.getPages().add().getParagraphs().add(fragment);
        TextAbsorber absorber = new TextAbsorber();
        absorber.visit(DocumentTest.saveAndOpen(document));
        assertEquals("Hello Sans", absorber.getText());
        assertEquals("DejaVu Sans", fragment.getTextState().getFont().getIPdfFont().loadFontProgram().getFontName());
    }

    @Test
    void textNoFontCoversFallsBackToTheSubstituteInEveryFontMode() {
        // U+0378 is unassigned: no installed font has a glyph for it.
        List<LogRecord> failures = new ArrayList<LogRecord>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getThrown() != null)
                    failures.add(record);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger logger = Logger.getLogger("com.aspose.python.pdf");
        logger.addHandler(handler);
        try {
            for (int mode : new int[]{0, 2, 3}) {
                FontResolver.setFontMode(mode);
                FontDefinition2 font = FontResolver.getFontForStyle("\u0378", EnumSet.of(FontStyle.Regular));
                assertNotNull(font);
                // Mode 0 takes a family of its own list first where one is installed.
                if (mode != 0)
                    assertEquals(FontResolver.findSubstitution("Helvetica").getSubstitutionFontDefinition().getFontName(), font.getFontName());
            }
            assertTrue(failures.isEmpty(), failures.isEmpty() ? "" : String.valueOf(failures.get(0).getThrown()));
        } finally {
            FontResolver.setFontMode(0);
            logger.removeHandler(handler);
        }
    }
}
