/*
 * Holds the styling for math layout: a color, an enabled flag, a math font, a special-symbol font
 * and a RenderStyle for ordinary text. Each setter rejects null through Ensure.notNull, so once a
 * field is set it cannot be cleared. The derived getters (names, sizes, style) throw
 * IllegalStateException until the matching font has been set, while the plain getters return null.
 * Callers must therefore set the fonts before asking for their names or sizes.
 */
package com.aspose.python.pdf.internal.layout16;

import com.aspose.python.pdf.internal.drawing.Color;
import com.aspose.python.pdf.internal.drawing.FontInfo;
import com.aspose.python.pdf.internal.style.RenderStyle;
import com.aspose.python.pdf.internal.latexfonts.Ensure;

class MathStyle {
    protected Color color;
    /**
     * No check guards this flag; it starts false until setEnabled is called.
     */
    protected boolean enabled;
    protected FontInfo font;
    protected FontInfo specSymbolFont;
    /**
     * Source of every getTextFont* value; those getters read from it rather than from the math
     * font.
     */
    protected RenderStyle sFont;

    Color getColor() {
        return this.color;
    }

    void setColor(Color value) {
        Ensure.notNull(value, "color");
        this.color = value;
    }

    boolean isEnabled() {
        return this.enabled;
    }

    void setEnabled(boolean value) {
        this.enabled = value;
    }

    FontInfo getFont() {
        return this.font;
    }

    void setFont(FontInfo value) {
        Ensure.notNull(value, "font");
        this.font = value;
    }

    /**
     * Failing here with a clear message takes the place of a NullPointerException on an unset math
     * font.
     */
    String getFontName() {
        if (this.font == null) {
            throw new IllegalStateException("Math font should be set first");
        }

        return this.font.getName();
    }

    int getFontSize() {
        if (this.font == null) {
            throw new IllegalStateException("Math font should be set first");
        }

        return this.font.getSize();
    }

    FontInfo getSpecSymbolFont() {
        return this.specSymbolFont;
    }

    void setSpecSymbolFont(FontInfo value) {
        Ensure.notNull(value, "specSymbolFont");
        this.specSymbolFont = value;
    }

    /**
     * Only the size is exposed for the special-symbol font; its name is not read here.
     */
    int getSpecSymbolFontSize() {
        if (this.specSymbolFont == null) {
            throw new IllegalStateException("Spec symbol font should be set first");
        }

        return this.specSymbolFont.getSize();
    }

    FontInfo getTextFont() {
        if (this.sFont == null) {
            throw new IllegalStateException("Font should be set first");
        }

        return this.sFont.getFont();
    }

    String getTextFontName() {
        if (this.sFont == null) {
            throw new IllegalStateException("Font should be set first");
        }

        return this.sFont.getFontName();
    }

    /**
     * Returns a float, unlike getFontSize and getSpecSymbolFontSize, which return int.
     */
    float getTextFontSize() {
        if (this.sFont == null) {
            throw new IllegalStateException("Font should be set first");
        }

        return this.sFont.getFontSize();
    }

    /**
     * Passes through the int style value held by the RenderStyle without interpreting it.
     */
    int getTextFontStyle() {
        if (this.sFont == null) {
            throw new IllegalStateException("Font should be set first");
        }

        return this.sFont.getFontStyle();
    }

    /**
     * Unlike getTextFont, this returns null instead of throwing when the text style is unset.
     */
    RenderStyle getSFont() {
        return this.sFont;
    }

    void setSFont(RenderStyle value) {
        Ensure.notNull(value, "sFont");
        this.sFont = value;
    }
}
