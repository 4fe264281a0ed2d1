package com.aspose.python.pdf.internal.fontcheck;

import com.aspose.python.pdf.internal.cidfont.FontBase;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.xref.XrefRegistry;

/**
 * The font substitutions of a format conversion. PdfFormatConverter.processFont queues a font whose
 * program is not in the file (addSubstitution: the Type0 font, its descendant and the font to show
 * its text); checkFontSet then applies the queue: the program each font resolved to - its own, or
 * the substitute the font system chose - is embedded (FontBase.embedFont), and mapping records, for
 * each substituted Type0 font, the font that shows its text. The content streams read mapping
 * (ContentStreamInfo.updateResources).
 */
public class FontMapper {
    /** Object number of a substituted Type0 font -> object number of the font that shows its text. */
    public final HashDictionary<Integer, Integer> mapping = new HashDictionary<Integer, Integer>();

    private final XrefRegistry registry;
    private final GenericList<int[]> pending = new GenericList<int[]>();

    public FontMapper(XrefRegistry registry) {
        this.registry = registry;
    }

    /** Queues the substitution of a Type0 font (parentFont) whose descendant is descendantFont; font shows its text. */
    public void addSubstitution(int parentFont, int descendantFont, int font) {
        pending.addItem(new int[] { parentFont, descendantFont, font });
    }

    /** Embeds the program of each queued font that has none in the file yet. */
    public void embedPendingFonts() {
        for (int[] entry : pending) {
            embed(entry[0]);
        }
    }

    /** Embeds each queued font's program (its substitute where the font system chose one) and maps it. */
    public void substitutePendingFonts() {
        for (int[] entry : pending) {
            if (embed(entry[0]) || embed(entry[1])) {
                mapping.set_Item(entry[0], entry[2]);
            }
        }
        pending.clear();
    }

    /**
     * Subsets the queued fonts' embedded programs. Subsetting needs the glyphs the content shows,
     * which no caller hands over, and nothing sets the subsetting flag that leads here
     * (PendingFlags), so no font is queued for it: the embedded programs stay whole.
     */
    public void subsetPendingFonts() {
    }

    /** Embeds the program of the font object of the number; true when the font's program is in the file. */
    private boolean embed(int objectNumber) {
        FontContract contract = PdfObjectFactory.getOrCreateFont(new PdfReference(registry, objectNumber, 0));
        if (!(contract instanceof FontBase)) {
            return false;
        }
        FontBase font = (FontBase) contract;
        if (!font.isEmbedded()) {
            font.embedFont();
        }
        return font.isEmbedded() || font.isLoaded();
    }
}
