package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.cidfont.CidFont;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.cidfont.Type0Font;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.font.ByteArrayFontSource;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.FontFactory;
import com.aspose.python.pdf.internal.font.FontFormat;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.imaging.internal.font.FontEntry;
import com.aspose.python.pdf.internal.imaging.internal.font.FontInfo;
import com.aspose.python.pdf.internal.imaging.internal.font.FontParser;
import com.aspose.python.pdf.internal.imaging.internal.font.RawFontData;
import com.aspose.python.pdf.internal.pdfa.FontFilter;
import com.aspose.python.pdf.internal.pdfa.GlyphContext;
import com.aspose.python.pdf.internal.pdfa.LayoutOptions;

import java.io.ByteArrayOutputStream;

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
        // Embedded where the name has a subset tag or the descriptor holds a font program.
        com.aspose.python.pdf.internal.cidfont.FontDescriptor descriptor = pdfFont.getFontDescriptor();
        embedded = pdfFont.isEmbedded() || descriptor != null && (descriptor.getFontFile() != null
                || descriptor.getFontFile2() != null || descriptor.getFontFile3() != null);
        subset = pdfFont.isSubset();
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

    /**
     * The entry a PDF/A font pass collects for this font (FontCollection.collectFontsWith): its
     * TrueType or OpenType program (the font program, else the PDF font's) written out as the
     * entry's source, under the family and full names of the program's name table. Null for a
     * font without such a program. The filter and the glyph context have no members to consult.
     */
    FontEntry describe(FontFilter filter, GlyphContext glyphContext)
    {
        FontDefinition2 program = iFont != null ? iFont : pdfFont != null ? pdfFont.loadFontProgram() : null;
        if (program != null && !(program instanceof TrueTypeFont) && program.getDefinition() != null
            && (program.getFormat() == FontFormat.TTF || program.getFormat() == FontFormat.OTF))
        {
            program = PdfObjectFactory.createFontFromDefinition(program.getDefinition());
        }
        if (!(program instanceof TrueTypeFont))
        {
            return null;
        }

        ByteArrayOutputStream data = new ByteArrayOutputStream();
        ((TrueTypeFont) program).save(data);
        FontEntry[] entries = new FontParser().readEntries(new RawFontData(data.toByteArray()));
        if (entries.length == 0)
        {
            return null;
        }
        // The name table gives the names in each of its languages: the program's own family name
        // is preferred.
        for (FontEntry entry : entries)
        {
            if (entry.getFamilyName() != null && entry.getFamilyName().equals(((TrueTypeFont) program).getFamilyName()))
            {
                return entry;
            }
        }
        return entries[0];
    }

    /**
     * Writes the face of a font entry (its source's face whose full name is the entry's key) into
     * the catalog as a new composite font over a CID font of the face, to be embedded, and returns
     * the font's reference (FontCollection.replaceFontsWith). Null for an entry without a source.
     * The layout options and the glyph context have no members to consult.
     */
    static PdfObjectRef toPdfObject(PdfCatalog catalog, FontEntry entry, LayoutOptions layoutOptions,
                                    GlyphContext glyphContext)
    {
        if (entry.getSource() == null)
        {
            return null;
        }

        FontInfo face = new FontParser().parseFace(entry.getSource(), entry.getKey());
        FontDefinition2 program = FontFactory.load(face.isOpenTypeFlag() ? FontFormat.OTF : FontFormat.TTF,
            new ByteArrayFontSource(face.getTableData()));
        Type0Font font = new Type0Font(new CidFont(catalog, program));
        // A PDF/A font pass rebuilds fonts to embed them; the licence check of embedding stays with
        // the font (FontBase.isLicenseEmbeddable).
        font.setLoaded(true);
        return font;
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
