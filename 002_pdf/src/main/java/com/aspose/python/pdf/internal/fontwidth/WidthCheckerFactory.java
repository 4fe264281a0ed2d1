/*
 * Chooses a width validator for the current font from its PDF subtype, and also builds width
 * policies and font writers. createValidator returns null for an unloaded font and for subtypes
 * that have no validator. Type0 fonts go on to createCidValidator, which picks a validator by the
 * subtype of the font's CID font.
 */
package com.aspose.python.pdf.internal.fontwidth;

import com.aspose.python.pdf.internal.dom2.ResourceMap;

import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.font.Type1Font;
import com.aspose.python.pdf.internal.imaging.internal.font.CffFont;
import com.aspose.python.pdf.internal.pdfa.PdfaContext;
import com.aspose.python.pdf.internal.xref.XrefRegistry;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class WidthCheckerFactory {
    /**
     * Positions in this table are the case labels below: Type0 0, Type1 1, Type3 2, TrueType 3,
     * CIDFontType0 4, CIDFontType2 5. Reordering the table changes which validator each subtype
     * gets.
     */
    private static final NameTable FONT_SUBTYPES = new NameTable("Type0", "Type1", "Type3", "TrueType", "CIDFontType0", "CIDFontType2");
    public static WidthValidator createValidator( PdfaContext context,  String fontName)
	    {
		if (!context.getFontContext().getFont().isLoaded()) return null;
		switch (FONT_SUBTYPES.indexOf(context.getFontContext().getFont().getSubtype().getName()))
		{
			case 0:
				return createCidValidator(context, fontName);
			case 1:
				// A Type1 subtype is validated only when its definition is a Type1Font; otherwise
				// the result is null.
				return TypeHelper.isInstance(context.getFontContext().getFontDefinition(), Type1Font.class) ? new SimpleFontWidthValidator(context, fontName) : null;
			case 3:
				return new TrueTypeWidthValidator(context, fontName);
			// Type3 (index 2) and any name outside the table reach this case and get no validator.
			default:
				return null;
		}
	}

	private static WidthValidator createCidValidator( PdfaContext context,  String fontName)
	    {
		CffFont cidFont = TypeHelper.cast(context.getFontContext().getFont(), CffFont.class);
		// A null cast result or a missing CID font yields no validator.
		if (cidFont == null || cidFont.getCidFont() == null) return null;
		switch (FONT_SUBTYPES.indexOf(cidFont.getCidFont().getSubtype().getName()))
		{
			case 4:
				return new CidType0WidthValidator(context, fontName);
			case 5:
				return new CidType2WidthValidator(context, fontName);
			default:
				return null;
		}
	}


    /**
     * TrueType is tested before Type1; a definition that is neither gets a NullWidthPolicy.
     */
    public static GlyphWidthPolicy createWidthPolicy(FontDefinition2 fontDefinition, PdfaContext context, String fontName){
        if (TypeHelper.isInstance(fontDefinition, TrueTypeFont.class)) return new TrueTypeWidthPolicy(context, TypeHelper.cast(fontDefinition, TrueTypeFont.class), fontName);
		if (TypeHelper.isInstance(fontDefinition, Type1Font.class)) return new FontWidthPolicy(context, TypeHelper.cast(fontDefinition, Type1Font.class), fontName);
		return new NullWidthPolicy();
    }
	public static ResourceMap createFontWriter(XrefRegistry registry){
		return new FontProgramWriter(registry);
	}
}
