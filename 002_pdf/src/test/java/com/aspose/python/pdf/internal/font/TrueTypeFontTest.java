/*
 * Checks the TrueType font object used for PDF fonts against the system DejaVu Sans file. Before
 * each test, the setup method parses a fresh font, so no test sees another's changes. The tests
 * cover subsetting, same-format conversion, saving and re-reading, outline decoding, pair kerning
 * and ligature lookup. Apache FontBox is used as an independent reader in two of them. Glyph index
 * 36 serves as a fixed second glyph throughout.
 */
package com.aspose.python.pdf.internal.font;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The TrueType font program as PDF fonts use it: read, subset, convert, ligatures. */
class TrueTypeFontTest {
    private static final String DEJAVU = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";

    private TrueTypeFont font;

    @BeforeEach
    void load() throws Exception {
        // assumeTrue aborts the test as skipped, not failed, on machines without this font file.
        assumeTrue(new File(DEJAVU).isFile(), "needs the DejaVu fonts");
        byte[] bytes = Files.readAllBytes(new File(DEJAVU).toPath());
        // The factory for TTF definitions is expected to build a TrueTypeFont; any other type
        // makes this cast throw.
        font = (TrueTypeFont) FontFactoryLocator.getFactory(FontFormat.TTF)
                .create(new FontDefinition(FontFormat.TTF, new ByteArrayFontSource(bytes)));
    }

    @Test
    void subsetKeepsAdvanceWidthsAndCompositeParts() {
        // The glyph is looked up by its PostScript name in the post table, which yields a long; it
        // is cast to int where the subset list needs one.
        long aacute = font.getSfnt().getPost().getGlyphIndex("Aacute");
        assertTrue(font.getGlyph(new GlyphIndex(aacute)) instanceof CompositeGlyph);
        FontFactory subset = font.subsetFont(FontFormat.TTF, Arrays.asList((int) aacute, 36));
        // .notdef, the two glyphs asked for and the composite's parts
        assertTrue(subset.getGlyphCount() > 3, "composite parts are carried into the subset");
        // Subsetting renumbers glyphs, so the test does not assume where the requested glyphs
        // land. It gathers every advance width in the subset and checks membership instead.
        java.util.List<Object> widths = new java.util.ArrayList<>();
        for (int i = 0; i < subset.getGlyphCount(); i++) {
            widths.add(subset.getGlyph(new GlyphIndex(i)).getAdvanceWidth());
        }
        assertTrue(widths.contains(font.getGlyph(new GlyphIndex(aacute)).getAdvanceWidth()));
        assertTrue(widths.contains(font.getGlyph(new GlyphIndex(36)).getAdvanceWidth()));
    }

    @Test
    void conversionKeepsEveryGlyphOnce() {
        // Converting to the same format must keep the glyph count, so no glyph is dropped or
        // doubled, and must keep glyph 36's advance width at the same index.
        FontFactory converted = font.convert(FontFormat.TTF);
        assertEquals(font.getGlyphCount(), converted.getGlyphCount());
        assertEquals(font.getGlyph(new GlyphIndex(36)).getAdvanceWidth(),
                converted.getGlyph(new GlyphIndex(36)).getAdvanceWidth());
    }

    @Test
    void savedFontAndSubsetReadBack() throws Exception {
        // the whole font has GPOS and GSUB tables; the subset a new hmtx table
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // The whole font is written out and parsed again through the same factory; the glyph count
        // must survive the round trip.
        font.save(out);
        FontFactory reread = FontFactoryLocator.getFactory(FontFormat.TTF)
                .create(new FontDefinition(FontFormat.TTF, new ByteArrayFontSource(out.toByteArray())));
        assertEquals(font.getGlyphCount(), reread.getGlyphCount());
        // The buffer is cleared and reused for the subset's bytes.
        out.reset();
        ((TrueTypeFont) font.subsetFont(FontFormat.TTF, Arrays.asList(36, 37, 38))).save(out);
        // FontBox parses the saved subset on its own, so this check does not rest on this code's
        // reader.
        org.apache.fontbox.ttf.TrueTypeFont subset = new org.apache.fontbox.ttf.TTFParser(true)
                .parse(new org.apache.pdfbox.io.RandomAccessReadBuffer(out.toByteArray()));
        // Four glyphs means .notdef plus the three requested, with no extras.
        assertEquals(4, subset.getNumberOfGlyphs());
        // Subset index 1 must be old glyph 36, so the requested glyphs follow .notdef in the order
        // asked.
        assertEquals(font.getGlyph(new GlyphIndex(36)).getAdvanceWidth(), subset.getAdvanceWidth(1));
    }

    @Test
    void aContourOfOffCurvePointsOnlyStartsAtItsFirstPoint() throws Exception {
        // the rings of uni035A are contours of off-curve points only: the first curve ends midway
        // between the contour's first two points
        long ring = font.getSfnt().getPost().getGlyphIndex("uni035A");
        // FontBox reads the raw point coordinates of the same glyph, which serve as the reference.
        org.apache.fontbox.ttf.GlyphDescription points = new org.apache.fontbox.ttf.TTFParser()
                .parse(new org.apache.pdfbox.io.RandomAccessReadBufferedFile(DEJAVU))
                .getGlyph().getGlyph((int) ring).getDescription();
        // Index 1 is expected to be the contour's first curve, after the opening segment at index
        // 0.
        CurveSegment first = (CurveSegment) font.getGlyph(new GlyphIndex(ring)).getPath().getSegments().get(1);
        // Example: if points 0 and 1 have x 100 and 200, the curve must end at x 150.
        assertEquals((points.getXCoordinate(0) + points.getXCoordinate(1)) / 2.0, first.getX3());
        assertEquals((points.getYCoordinate(0) + points.getYCoordinate(1)) / 2.0, first.getY3());
    }

    @Test
    void pairKerningComesFromTheKernTable() {
        GlyphCode a = font.getGlyphTable().getGlyph('A');
        GlyphCode v = font.getGlyphTable().getGlyph('V');
        // A followed by V is kerned through the font descriptor. V followed by V, asked of the
        // font directly, must give 0.
        assertEquals(-131.0, font.getFontDescriptor().getKerning(a, v));
        assertEquals(0.0, font.getKerning(v, v));
    }

    @Test
    void ligaturesComeFromTheSubstitutionTable() {
        // "office" has six letters, so fewer than six glyphs shows that a ligature substitution
        // merged some of them.
        assertTrue(font.getGlyphsByName("office").length < 6, "ffi is one glyph");
    }
}
