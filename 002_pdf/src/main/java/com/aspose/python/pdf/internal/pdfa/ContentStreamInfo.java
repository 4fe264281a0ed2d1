package com.aspose.python.pdf.internal.pdfa;

import com.aspose.python.pdf.internal.cidfont.CidFont;
import com.aspose.python.pdf.internal.cidfont.FontBase;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.cidfont.Type0Font;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.fontembedding.FontResourceMap;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

/**
 * A font of the document as the content streams use it (PdfFormatConverter.contentStreams, keyed
 * by the font's object number): the font, the pages whose content shows it, whether its content
 * was changed, and the CID font that shows its text once the conversion has substituted it.
 */
public class ContentStreamInfo {
    /** Whether the content that shows the font has a change to commit. */
    public static class StreamFlags {
        private boolean changed;

        public boolean isChanged() {
            return changed;
        }

        public void setChanged(boolean value) {
            changed = value;
        }
    }

    private final int key;
    private FontBase font;
    private final Integer[] pageNumbers;
    private final StreamFlags flags = new StreamFlags();
    private CidFont substitutedFont;
    private FontBase replacement;

    public ContentStreamInfo(int key, FontBase font, Integer[] pageNumbers) {
        this.key = key;
        this.font = font;
        this.pageNumbers = pageNumbers;
    }

    public int getKey() {
        return key;
    }

    public FontBase getFont() {
        return font;
    }

    public void setFont(FontBase value) {
        font = value;
    }

    /** The numbers of the pages whose content shows the font. */
    public Integer[] getPageNumbers() {
        return pageNumbers;
    }

    public StreamFlags getFlags() {
        return flags;
    }

    /** The CID font that shows the font's text after substitution; null while it is not substituted. */
    public CidFont getSubstitutedFont() {
        return substitutedFont;
    }

    /**
     * Takes the font's substitute from the mapping (object number of a substituted font -> the font
     * that shows its text) and records the font in the map of embedded fonts.
     */
    public void updateResources(FontResourceMap resourceMap, HashDictionary<Integer, Integer> mapping) {
        if (font == null || !mapping.containsKey(font.getObjectNumber())) {
            return;
        }
        FontContract target = PdfObjectFactory.getOrCreateFont(
                new PdfReference(font.getRegistry(), mapping.get_Item(font.getObjectNumber()), 0));
        if (target instanceof Type0Font) {
            replacement = (Type0Font) target;
            substitutedFont = ((Type0Font) target).getDescendantFont();
        } else if (target instanceof CidFont) {
            substitutedFont = (CidFont) target;
            replacement = substitutedFont.getFontEngine() instanceof FontBase ? (FontBase) substitutedFont.getFontEngine() : null;
        }
        if (substitutedFont != null) {
            resourceMap.addFont(font);
        }
    }

    /** Makes the substitute's composite font the font of this entry. */
    public void replaceFonts() {
        if (replacement != null) {
            font = replacement;
        }
    }

    /** Applies the entry's change: what is committed is no longer pending. */
    public void commit() {
        flags.setChanged(false);
    }
}
