package com.aspose.python.pdf.internal.font;

/**
 * The definition of a CID-keyed CFF font program (a FontFile3 of subtype CIDFontType0C), with the
 * kind of PDF font it was embedded for: 0 CID font with a CMap encoding, 1 other CFF or CID font,
 * 2 substituted or TrueType font (cidfont.FontBase.getFontKind).
 */
public class CidFontDefinition extends FontDefinition {
    private final int fontKind;

    public CidFontDefinition(int fontKind, FontByteSource source) {
        super(FontFormat.CFF, source);
        this.fontKind = fontKind;
    }

    public int getFontKind() {
        return fontKind;
    }
}
