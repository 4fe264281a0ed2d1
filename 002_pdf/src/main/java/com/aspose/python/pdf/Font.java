package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.font.FontDefinition2;

/**
 * Represents a font: a font program (getIFont) and, once it is in a document's resources,
 * the PDF font object (getIPdfFont).
 */
public final class Font
{
    private FontDefinition2 iFont;
    private FontContract pdfFont;
    private PdfDictionary fontDict;
    private boolean embedded;
    private boolean subset;
    private final FontOptions fontOptions = new FontOptions();

    Font(FontDefinition2 font)
    {
        iFont = font;
    }

    Font(PdfDictionary fontDict, FontContract pdfFont)
    {
        this.fontDict = fontDict;
        this.pdfFont = pdfFont;
        embedded = pdfFont.isEmbedded();
    }

    /**
     * The font name: the PDF font's base font name, else the font program's name.
     */
    public String getFontName()
    {
        if (pdfFont != null && pdfFont.getBaseFontName() != null)
        {
            return pdfFont.getBaseFontName();
        }
        return iFont != null ? iFont.getFontName() : null;
    }

    public boolean isEmbedded()
    {
        return embedded;
    }

    public void setEmbedded(boolean value)
    {
        embedded = value;
    }

    public boolean isSubset()
    {
        return subset;
    }

    public void setSubset(boolean value)
    {
        subset = value;
    }

    /**
     * Width of the text at the font size, from the PDF font where there is one.
     */
    public double measureString(String text, float fontSize)
    {
        if (pdfFont != null)
        {
            return pdfFont.getStringWidth(text, fontSize);
        }
        return iFont.measureString(text, fontSize);
    }

    /**
     * The height of the font's box, ascent to descent, per unit of font size: times the font size it
     * gives the height of a line of the text in user space.
     */
    public double getHeight()
    {
        if (pdfFont != null)
        {
            return pdfFont.getAscent(1) - pdfFont.getDescent(1);
        }
        return iFont.getAscent(1) - iFont.getDescent(1);
    }

    /** The font's own options (whether a failure to embed it is reported). */
    public IFontOptions getFontOptions()
    {
        return fontOptions;
    }

    public FontDefinition2 getIFont()
    {
        return iFont;
    }

    public FontDefinition2 getInternalFont()
    {
        return iFont;
    }

    public FontContract getIPdfFont()
    {
        return pdfFont;
    }

    public FontContract getFontProgramObject()
    {
        return pdfFont;
    }

    /**
     * Binds the font to the PDF font that the document's content now uses.
     */
    void loadFont(Object document, FontContract font)
    {
        pdfFont = font;
    }

    /**
     * Binds the font to the PDF font registered for it in the resources' font dictionary.
     */
    void attachFont(PdfDictionary fontDict, FontContract font)
    {
        this.fontDict = fontDict;
        pdfFont = font;
    }

    Font copy()
    {
        Font font = iFont != null ? new Font(iFont) : new Font(fontDict, pdfFont);
        font.pdfFont = pdfFont;
        font.embedded = embedded;
        font.subset = subset;
        font.fontOptions.setNotifyAboutFontEmbeddingError(fontOptions.getNotifyAboutFontEmbeddingError());
        return font;
    }

    /** The options a font carries. */
    private static final class FontOptions implements IFontOptions
    {
        private boolean notifyAboutFontEmbeddingError;

        public boolean getNotifyAboutFontEmbeddingError()
        {
            return notifyAboutFontEmbeddingError;
        }

        public void setNotifyAboutFontEmbeddingError(boolean value)
        {
            notifyAboutFontEmbeddingError = value;
        }
    }
}
