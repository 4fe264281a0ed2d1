package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.font.FontDefinition2;

/**
 * A composite font (Subtype Type0): its glyphs, widths and program are those of its descendant CID
 * font (the first entry of DescendantFonts), which measures the text; the CID font reads the codes
 * through this font's encoding (its font engine).
 */
public class Type0Font extends FontBase implements CompositeFont {
    private CidFont descendantFont;
    private java.util.Set<Integer> usedKeys;

    public Type0Font(PdfObjectRef fontRef) {
        super(fontRef);
        setCidKeyed(true);
    }

    /**
     * A new composite font over the CID font, as a new object of its document: its codes are the
     * CIDs (Identity-H) and its BaseFont is the CID font's. When the CID font is made of a font
     * program with a character map, its CIDs are the program's glyph indices and a ToUnicode CMap
     * gives each glyph's character: text is then written with the glyphs' codes (CMapEncoding) and
     * read back as its characters.
     */
    public Type0Font(CidFont descendant) {
        super(descendant.getRegistry().add(new PdfDictionary(descendant)));
        getFontDictionary().add("Type", new PdfName2("Font"));
        getFontDictionary().add("Subtype", new PdfName2("Type0"));
        if (descendant.getBaseFont() != null) {
            getFontDictionary().add("BaseFont", descendant.getBaseFont());
        }
        getFontDictionary().add("Encoding", new PdfName2("Identity-H"));
        getFontDictionary().add("DescendantFonts", new PdfArray(descendant, new ContentItem[]{descendant}));
        descendantFont = descendant;
        descendant.setFontEngine(this);
        FontDefinition2 program = descendant.getFontProgram();
        if (program != null && program.getDefinition() != null && program.getDefinition().getFace() != null) {
            PdfStream toUnicode = new PdfStream(descendant);
            toUnicode.setData(toUnicodeCMap(program), true);
            getFontDictionary().add("ToUnicode", getRegistry().add(toUnicode));
        }
        // The font draws with its CID font's program; without it the new font would count as an
        // unembedded CID-keyed font and be replaced through the substitution rule.
        if (program != null) {
            setFontProgram(program);
        }
        setCidKeyed(true);
    }

    /**
     * A ToUnicode CMap of the program's glyphs: each glyph index (two bytes) to the first character
     * of the Basic Multilingual Plane that the program's character map gives it.
     */
    private static byte[] toUnicodeCMap(FontDefinition2 program) {
        FontDefinition2.GlyphTable glyphs = program.getGlyphTable();
        java.util.Map<Long, Character> characters = new java.util.TreeMap<Long, Character>();
        for (char ch = 1; ch < 0xFFFF; ch++) {
            if (Character.isSurrogate(ch)) {
                continue;
            }
            long glyph = glyphs.getGlyph(ch).getIndex().getValue();
            if (glyph != 0 && !characters.containsKey(glyph)) {
                characters.put(glyph, ch);
            }
        }
        StringBuilder cmap = new StringBuilder("/CIDInit /ProcSet findresource begin\n12 dict begin\nbegincmap\n"
                + "/CIDSystemInfo << /Registry (Adobe) /Ordering (UCS) /Supplement 0 >> def\n"
                + "/CMapName /Adobe-Identity-UCS def\n/CMapType 2 def\n"
                + "1 begincodespacerange\n<0000> <FFFF>\nendcodespacerange\n");
        java.util.List<java.util.Map.Entry<Long, Character>> entries =
                new java.util.ArrayList<java.util.Map.Entry<Long, Character>>(characters.entrySet());
        // A bfchar block holds at most 100 entries.
        for (int start = 0; start < entries.size(); start += 100) {
            int end = Math.min(start + 100, entries.size());
            cmap.append(end - start).append(" beginbfchar\n");
            for (int i = start; i < end; i++) {
                cmap.append(String.format("<%04X> <%04X>\n", entries.get(i).getKey(), (int) entries.get(i).getValue()));
            }
            cmap.append("endbfchar\n");
        }
        cmap.append("endcmap\nCMapName currentdict /CMap defineresource pop\nend\nend\n");
        return cmap.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    @Override
    public java.util.Set<Integer> getUsedKeys() {
        return usedKeys;
    }

    /**
     * Takes over the original font's width ranges (its descendant's W entry: widths given per
     * range of CIDs) where this font's descendant has none, so that a replacement of a CID-keyed
     * font keeps the advances its text was laid out with.
     */
    public void copyRangesFrom(Type0Font original) {
        CidFont source = original == null ? null : original.getDescendantFont();
        CidFont target = getDescendantFont();
        if (source == null || target == null || target.getFontDictionary().containsKey("W")
                || !source.getFontDictionary().containsKey("W")) {
            return;
        }
        target.getFontDictionary().set("W", source.getFontDictionary().get("W"));
    }

    /** After the CID font's program is embedded, the font takes its (subset-tagged) BaseFont. */
    public void finishEmbedding() {
        if (getDescendantFont() != null && getDescendantFont().getBaseFont() != null) {
            setBaseFont(getDescendantFont().getBaseFont());
        }
    }

    /**
     * The descendant CID font; a direct descendant dictionary is wrapped in a new indirect object
     * (next free number, generation 0) first. Null when DescendantFonts is missing or empty.
     */
    public CidFont getDescendantFont() {
        if (descendantFont == null) {
            ContentItem descendants = getFontDictionary().find("DescendantFonts");
            ContentArray array = descendants == null ? null : descendants.toArray();
            if (array != null && array.size() > 0) {
                ContentItem descendant = array.get(0);
                PdfObjectRef reference = descendant.isIndirect()
                        ? descendant.asIndirect()
                        : PdfObjectFactory.createIndirectObject(this, getRegistry().nextObjectNumber(), 0, descendant);
                descendantFont = new CidFont(reference);
                descendantFont.setFontEngine(this);
            }
        }
        return descendantFont;
    }

    @Override
    public FontDescriptor getFontDescriptor() {
        return getDescendantFont() != null ? getDescendantFont().getFontDescriptor() : null;
    }

    @Override
    public double getStringWidth(String text, double fontSize) {
        return getDescendantFont().getStringWidth(text, fontSize);
    }

    @Override
    public double getStringWidth(String text, double fontSize, GlyphInfo[][] glyphInfo) {
        return getDescendantFont().getStringWidth(text, fontSize, glyphInfo);
    }

    @Override
    public double getTextWidth(PdfString code, double fontSize) {
        return getDescendantFont().getTextWidth(code, fontSize);
    }

    @Override
    public double getTextWidth(PdfString code, double fontSize, GlyphInfo[][] glyphInfo) {
        return getDescendantFont().getTextWidth(code, fontSize, glyphInfo);
    }

    @Override
    public void layoutText(PdfString code, double width, double[] x, double[] y, GlyphInfo[][] glyphInfo,
                           boolean[] rtl, boolean fill) {
        getDescendantFont().layoutText(code, width, x, y, glyphInfo, rtl, fill);
    }

    @Override
    public double getRunWidth(PdfString code, int start, int length, double fontSize) {
        return getDescendantFont().getRunWidth(code, start, length, fontSize);
    }

    @Override
    public double getRunWidth(PdfString code, int start, int length, double fontSize, GlyphInfo[][] glyphInfo) {
        return getDescendantFont().getRunWidth(code, start, length, fontSize, glyphInfo);
    }

    @Override
    public double getRunWidth(PdfString code, int start, int length, double fontSize, GlyphInfo[][] glyphInfo,
                              boolean vertical) {
        return getDescendantFont().getRunWidth(code, start, length, fontSize, glyphInfo, vertical);
    }

    @Override
    public double getMissingWidth() {
        return getDescendantFont().getMissingWidth();
    }

    @Override
    public void setFontStream(PdfObjectRef value) {
        getDescendantFont().setFontStream(value);
    }
}
