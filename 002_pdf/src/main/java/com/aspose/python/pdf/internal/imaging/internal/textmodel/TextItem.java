package com.aspose.python.pdf.internal.imaging.internal.textmodel;

import com.aspose.python.pdf.internal.elements.FontInfo;

/**
 * A piece of CDR text with the styles it may use and the index of the style it starts in.
 */
public class TextItem {
    private String text;
    private FontInfo[] fonts;
    private int styleIndex;

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    public FontInfo[] getFonts() {
        return fonts;
    }

    public void setFonts(FontInfo[] value) {
        fonts = value;
    }

    public int getStyleIndex() {
        return styleIndex;
    }

    public void setStyleIndex(int value) {
        styleIndex = value;
    }
}
