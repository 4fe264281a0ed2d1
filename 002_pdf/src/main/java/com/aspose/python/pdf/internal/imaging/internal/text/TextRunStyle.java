package com.aspose.python.pdf.internal.imaging.internal.text;

/**
 * A font a text layer's runs refer to by index: its name, its family and the style a run gives
 * it (graphics.FontStyle2 bits, as FontDetails takes them).
 */
public class TextRunStyle {
    private final String fontName;
    private final String fontFamily;
    private int flags;

    public TextRunStyle(String fontName, String fontFamily) {
        this.fontName = fontName;
        this.fontFamily = fontFamily;
    }

    /**
     * The font's name, or null when only its family is known.
     */
    public String getFontName() {
        return this.fontName;
    }

    public String getFontFamily() {
        return this.fontFamily;
    }

    public int getFlags() {
        return this.flags;
    }

    public void setFlags(int value) {
        this.flags = value;
    }
}
