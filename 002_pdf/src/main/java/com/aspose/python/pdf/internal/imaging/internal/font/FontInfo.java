package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.imaging.internal.fontio.StringChecks;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/** 
 Describes a font.
*/
public class FontInfo
{
	private FontSource3 glyphOutlines;

	private int version;

	private boolean isOpenType;

	private boolean isItalic;

	private short fsType;

	private String family;
	private String subfamily;
	private String fullName;
	private String postScriptName;
	private String[] familyNames;

	private CmapTable cmap;
	private CharacterMap glyphMap;

	private int unitsPerEm;

	private int ascender;
	private int typoAscender;
	private int typoDescender;
	private int capHeight;
	private int xHeight;
	private int stemVertical;
	private int stemHorizontal;
	private int minX;
	private int minY;
	private int maxX;
	private int maxY;
	private int underlinePosition;
	private int underlineThickness;

	private short widthClass = 0;
	private short weightClass = 0;

	private int defaultWidth;

	private int nominalWidth;

	private int numGlyphs;

	private float fontSize;

	private boolean isEmbeddable;

	private byte[] tableData;

	/**
	 * Initializes a new instance of the {@link FontInfo} class.
	 */
	public FontInfo()
	{
	}

	/** 
	 Gets the type face style name used to identify a font's style.
	*/
	public final String getFamily()
	{
		return family;
	}

	/** 
	 Gets the type face style name used to identify a font's subfamily.
	*/
	public final String getSubfamily()
	{
		return subfamily;
	}

	/** 
	 Gets the full name of the font.
	*/
	public final String getFullName()
	{
		return fullName;
	}

	/** 
	 Gets a PostScript name of the font.
	*/
	public final String getPostScriptName()
	{
		return postScriptName;
	}

	/** 
	 Returns font display name (file path or fall back name).
	*/
	public final String getDisplayName()
	{
		if (getGlyphOutlines() == null)
		{
			return null;
		}

		if (TypeChecks.isInstanceOf(getGlyphOutlines(), FileFontSource2.class))
		{
			return ((FileFontSource2)getGlyphOutlines()).getPath();
		}

		return buildFallbackName();
	}

	/** 
	 Gets the character map for the font.
	*/
	public final CharacterMap getGlyphMap()
	{
		return glyphMap;
	}

	/** 
	 Sets the character map for the font.
	*/
	public final void setGlyphMap(CharacterMap value)
	{
		glyphMap = value;
	}

	/** 
	* Determines the size of a hypothetical square that the font's creator uses to design or scale the layout of the font
	 *
	*/
	public final int getUnitsPerEm()
	{
		return unitsPerEm;
	}

	/** 
	* Determines the size of a hypothetical square that the font's creator uses to design or scale the layout of the font
	 *
	 @param value units per em
	*/
	public final void setUnitsPerEm(int value)
	{
		unitsPerEm = value;
	}

	/** 
	 Gets the version of the font file, specifically, the version of the font's file header.
	*/
	public int getVersion()
	{
		return version;
	}

	/** 
	 Sets the version of the font file, specifically, the version of the font's file header.
	*/
	public void setVersion(int value)
	{
		version = value;
	}

	/** 
	 Gets the value of the maximum distance in font units that the font extends
	  above the baseline for the lines of text.
	*/
	public final int getAscender()
	{
		return ascender;
	}

	/** 
	 Sets the value of the maximum distance in font units that the font extends
	  above the baseline for the lines of text.
	*/
	public final void setAscender(int value)
	{
		ascender = value;
	}

	/** 
	 Gets the value of the maximum distance in font units that the font extends
	 above the baseline for the typographical elements (like diacritic modifier).
	*/
	public final int getTypoAscender()
	{
		return typoAscender;
	}

	/** 
	 Sets the value of the maximum distance in font units that the font extends
	 above the baseline for the typographical elements (like diacritic modifier).
	*/
	public final void setTypoAscender(int value)
	{
		typoAscender = value;
	}

	/** 
	 Gets the value of the maximum distance in font units that the font extends
	 below the baseline for the typographical elements (like comma).
	*/
	public final int getTypoDescender()
	{
		return typoDescender;
	}

	/** 
	 Sets the value of the maximum distance in font units that the font extends
	 below the baseline for the typographical elements (like comma).
	*/
	public final void setTypoDescender(int value)
	{
		typoDescender = value;
	}

	/** 
	 Gets the sum of the typographic ascender and descender in font units.
	*/
	public final int getTypoHeight()
	{
		return typoAscender + typoDescender;
	}

	/** 
	 Gets the height of a capitalized letter (letter 'E') relative to the
	  baseline of a font in the font's notational em size.
	*/
	public final int getCapHeight()
	{
		return capHeight;
	}

	/** 
	 Sets the height of a capitalized letter (letter 'E') relative to the
	  baseline of a font in the font's notational em size.
	*/
	public final void setCapHeight(int value)
	{
		capHeight = value;
	}

	/** 
	 Gets the height of small letters relative to the baseline of a font in the
	  font's notational em size.
	*/
	public final int getXHeight()
	{
		return xHeight;
	}

	/** 
	 Sets the height of small letters relative to the baseline of a font in the
	  font's notational em size.
	*/
	public final void setXHeight(int value)
	{
		xHeight = value;
	}

	/** 
	 Gets the average width of the vertical stems in font units.
	*/
	public final int getStemVertical()
	{
		return stemHorizontal;
	}

	/** 
	 Sets the average width of the vertical stems in font units.
	*/
	public final void setStemHorizontal(int value)
	{
		stemHorizontal = value;
	}

	/** 
	 Gets the average width of the horizontal stems in font units.
	*/
	public final int getStemHorizontal()
	{
		return stemVertical;
	}

	/** 
	 Sets the average width of the horizontal stems in font units.
	*/
	public final void setStemVertical(int value)
	{
		stemVertical = value;
	}

	/** 
	 Gets the minimum X.
	*/
	public final int getMinX()
	{
		return minX;
	}

	/** 
	 Sets the minimum X.
	*/
	public final void setMinX(int value)
	{
		minX = value;
	}

	/** 
	 Gets the minimum Y.
	*/
	public final int getMinY()
	{
		return minY;
	}

	/** 
	 Sets the minimum Y.
	*/
	public final void setMinY(int value)
	{
		minY = value;
	}

	/** 
	 Gets the maximum X.
	*/
	public final int getMaxX()
	{
		return maxX;
	}

	/** 
	 Sets the maximum X.
	*/
	public final void setMaxX(int value)
	{
		maxX = value;
	}

	/** 
	 Gets the maximum Y.
	*/
	public final int getMaxY()
	{
		return maxY;
	}

	/** 
	 Sets the maximum Y.
	*/
	public final void setMaxY(int value)
	{
		maxY = value;
	}

	/** 
	 Gets the position of the underlines below the baseline.
	*/
	public final int getUnderlinePosition()
	{
		return underlinePosition;
	}

	/** 
	 Sets the position of the underlines below the baseline.
	*/
	public final void setUnderlinePosition(int value)
	{
		underlinePosition = value;
	}

	/** 
	 Gets font's underline thickness in font units.
	*/
	public final int getUnderlineThickness()
	{
		return underlineThickness;
	}

	/** 
	 Sets font's underline thickness in font units.
	*/
	public final void setUnderlineThickness(int value)
	{
		underlineThickness = value;
	}

	/** 
	 Gets the default width in font units.
	*/
	public final int getDefaultWidth()
	{
		return defaultWidth;
	}

	/** 
	 Sets the default width in font units.
	*/
	public final void setDefaultWidth(int value)
	{
		defaultWidth = value;
	}

	/** 
	Gets the width of the glyph (a letter or a number) that defines an average glyph width for this font.
	*/
	public final int getNominalWidth()
	{
		return nominalWidth;
	}

	/** 
	 Sets the nominal width in font units.
	*/
	public final void setNominalWidth(int value)
	{
		nominalWidth = value;
	}

	/** 
	 Gets the number of glyphs in this font.
	*/
	public final int getNumGlyphs()
	{
		return numGlyphs;
	}

	/** 
	 Sets the number of glyphs in this font.
	*/
	public final void setNumGlyphs(int value)
	{
		numGlyphs = value;
	}


	/** 
	 The size of the font.
	*/
	public final float getFontSize()
	{
		return fontSize;
	}

	/** 
	 The size of the font.
	*/
	public final void setFontSize(float value)
	{
		fontSize = value;
	}

	/** 
	 Measure text string.
	 @param text A text string to measure.
	 @param fontSize Font size.
	 @return A scaled string width.
	*/
	public final float measureString(String text, float fontSize)
	{
		return this.measureSubstring(text, 0, text.length(), fontSize);
	}


	/** 
	 Measure part of a text string.
	 @param text A text string to measure.
	 @param index Index of a first character.
	 @param count A number of characters to measure.
	 @param fontSize Font size.
	 @return A scaled string width.
	*/
	public final float measureSubstring(String text, int index, int count, float fontSize)
	{
		int last = index + count;
		if (last > text.length())
		{
			last = text.length();
		}

		int width = 0;
		for (int i = index; i < last; ++i)
		{
			width += this.getAdvanceWidth(text.charAt(i));
		}

		return scaleWidth(width, fontSize);
	}


	/** 
	 Measure a single char.
	 @param ch Character to measure.
	 @param fontSize Font size.
	 @return A scaled char width.
	*/
	public final float measureChar(char ch, float fontSize)
	{
		return scaleWidth(getAdvanceWidth(ch), fontSize);
	}


	private int getAdvanceWidth(char ch)
	{
		return this.glyphMap.lookup(ch).getAdvance();
	}

	/** 
	 Scale the width given in font units for a given font size.
	 @param fontUnit Unscaled width in font units.
	 @param fontSize Font size.
	 @return A scaled width.
	*/
	public final float scaleWidth(float fontUnit, float fontSize)
	{
		return fontUnit / (this.getAscender() / fontSize);
	}

	/** 
	 Fill name values from the specified font name table.
	*/
	public final void readNameTable(FontNameTable nameTable)
	{
		this.family = nameTable.getName(1);
		this.subfamily = nameTable.getName(2);
		this.fullName = nameTable.getName(4);
		this.postScriptName = nameTable.findName(6);

		this.familyNames = nameTable.getNameValues(1);
	}

	/** 
	 Indicates whether specified {@code familyName} corresponds to this font family.
	*/
	public final boolean hasFamilyName(String familyName)
	{
		for (String name : this.familyNames)
		{
			if (StringChecks.isEqual(name, familyName))
			{
				return true;
			}
		}
		return false;
	}

	/** 
	 Gets the name of this font family, if available.
	*/
	public String[] getFamilyNames()
	{
		return this.familyNames;
	}

	/** 
	 Gets the character-to-glyph-index mapping table.
	*/
	public final CmapTable getCmap()
	{
		return cmap;
	}

	/** 
	 Sets the character-to-glyph-index mapping table.
	*/
	public final void setCmap(CmapTable value)
	{
		cmap = value;
	}

	/** 
	 Gets a value indicating whether this font is embeddable.
	*/
	public final boolean isEmbeddable()
	{
		return isEmbeddable;
	}

	/** 
	 Sets a value indicating whether this font is embeddable.
	 */
	public final void setEmbeddable(boolean value)
	{
		isEmbeddable = value;
	}

	/** 
	 Indicates whether this font is OpenType.
	*/
	public final boolean isOpenTypeFlag()
	{
		return isOpenType;
	}

	/** 
	 Indicates whether this font is OpenType.
	*/
	public final void setOpenType(boolean value)
	{
		isOpenType = value;
	}

	/** 
	 Indicates whether this font is Italic.
	*/
	public final boolean isItalicFlag()
	{
		return isItalic;
	}

	/** 
	 Indicates whether this font is Italic.
	*/
	public final void setItalic(boolean value)
	{
		isItalic = value;
	}

	/** 
	 Gets the font source for outline rendering.
	*/
	public final FontSource3 getGlyphOutlines()
	{
		return this.glyphOutlines;
	}

	/** 
	 Sets the font source for outline rendering.
	*/
	public final void setGlyphOutlines(FontSource3 value)
	{
		this.glyphOutlines = value;
	}

	/** 
	 Determines whether font has unicode character map.
	*/
	public final boolean hasUnicodeCmap()
	{
		return cmap.hasUnicodeCmap();
	}

	/** 
	 Gets raw font data.
	*/
	public final byte[] getTableData()
	{
		return tableData;
	}

	/** 
	 Sets raw font data.
	*/
	public final void setTableData(byte[] value)
	{
		tableData = value;
	}

	/** 
	 Gets OS/2 restrictions flags.
	*/
	public final short getFsType()
	{
		return fsType;
	}

	/** 
	 Sets OS/2 restrictions flags.
	*/
	public final void setFsType(short value)
	{
		fsType = value;
	}

	private String buildFallbackName()
	{
		byte[] hashBytes = new byte[16];

		StringChecks.writeInt(getFamily().hashCode(), hashBytes, 0);
		StringChecks.writeInt(getUnitsPerEm(), hashBytes, 4);

		Guid guid = new Guid(hashBytes);
		String gd = guid.toString();

		String ext = isOpenType ? "otf" : "ttf";

		return StringHelper.format("{0}.{1}", new Object[] { gd, ext });
	}

	public final short getWidthClass()
	{
		return widthClass;
	}

	public final void setWidthClass(short value)
	{
		widthClass = value;
	}

	public final short getWeightClass()
	{
		return weightClass;
	}

	public final void setWeightClass(short value)
	{
		weightClass = value;
	}
}
