package com.aspose.python.pdf.internal.fontembedding;

import com.aspose.python.pdf.internal.cidfont.FontBase;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * The fonts a format conversion has embedded and the font file each one uses. A font's index is
 * the object number of its font file stream (FontBase.getFontIndex, what embedFont returns), so
 * two fonts of the same program can share one embedded copy: replaceFont points a font at the
 * font file another font embedded.
 */
public class FontResourceMap {
    private final GenericList<FontBase> fonts = new GenericList<FontBase>();

    /** Records a font the conversion embeds. */
    public void addFont(FontBase font) {
        fonts.addItem(font);
    }

    /** Points the font at the embedded font file of the reference, in place of a copy of its own. */
    public void replaceFont(FontBase font, PdfReference fontFile) {
        font.setFontStream(fontFile);
        if (!fonts.contains(font)) {
            fonts.addItem(font);
        }
    }

    /** The index of the last font added: the object number of its font file, 0 when it has none. */
    public int getLastIndex() {
        return fonts.size() == 0 ? 0 : fonts.get_Item(fonts.size() - 1).getFontIndex();
    }
}
