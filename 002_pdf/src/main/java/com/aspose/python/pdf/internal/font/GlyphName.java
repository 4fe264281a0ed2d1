package com.aspose.python.pdf.internal.font;

/**
 * A glyph addressed by its PostScript glyph name, as the 'post' table or a CFF charset names it.
 */
public class GlyphName extends GlyphCode {
    private static final GlyphName NOTDEF = new GlyphName(".notdef");

    private final String name;

    public GlyphName(String name) {
        this.name = name;
    }

    public static GlyphName getNotdef() {
        return NOTDEF;
    }

    public String getName() {
        return name;
    }

    /**
     * The text the name stands for, by the Adobe Glyph List (pdfbox's) with its uniXXXX and
     * uXXXX[XX] forms; empty for a name that stands for no character.
     */
    public String getUnicode() {
        String unicode = name == null ? null : org.apache.pdfbox.pdmodel.font.encoding.GlyphList.getAdobeGlyphList().toUnicode(name);
        return unicode == null ? "" : unicode;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GlyphName && java.util.Objects.equals(((GlyphName) obj).name, this.name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
